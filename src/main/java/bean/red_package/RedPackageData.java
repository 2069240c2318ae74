/*
 * Holds one page of red packets plus last_page as text; both fields are read-only outside
 * reflection or deserialization.
 */
package bean.red_package;

import java.io.Serializable;
import java.util.List;

/**
 * 红包列表分页
 */
public class RedPackageData implements Serializable {
    private String last_page;
    private List<RedPackageDataData> data;

    public String getLast_page() {
        return last_page;
    }

    public List<RedPackageDataData> getData() {
        return data;
    }
}
