/*
 * Wraps the top-level list of region nodes; each node may hold its own child list.
 */
package bean.realname_approve.city;

import java.io.Serializable;
import java.util.List;

/**
 * 城市选择的返回
 */
public class SelectCity implements Serializable {
    private List<SelectCityData> data;

    public List<SelectCityData> getData() {
        return data;
    }

    public void setData(List<SelectCityData> data) {
        this.data = data;
    }
}
