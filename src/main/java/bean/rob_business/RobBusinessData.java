/*
 * Holds one page of entries plus total and last_page counts kept as text, which need parsing
 * before numeric comparison.
 */
package bean.rob_business;

import java.io.Serializable;
import java.util.List;

/**
 * 可抢的商户分页
 */
public class RobBusinessData implements Serializable {
    private String total;
    private String last_page;
    private List<RobBusinessDataData> data;

    public String getTotal() {
        return total;
    }

    public String getLast_page() {
        return last_page;
    }

    public List<RobBusinessDataData> getData() {
        return data;
    }
}
