/*
 * Wraps a flat list of circle entries; grouping by area_id is left to whoever reads it.
 */
package bean.service_area;

import java.io.Serializable;
import java.util.List;

/**
 * 商圈的返回
 */
public class BusinessCircle implements Serializable {
    private List<BusinessCircleData> data;

    public List<BusinessCircleData> getData() {
        return data;
    }

    public void setData(List<BusinessCircleData> data) {
        this.data = data;
    }
}
