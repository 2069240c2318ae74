/*
 * Wraps a flat list of area entries, returned and stored by reference through its accessors.
 */
package bean.service_area;

import java.io.Serializable;
import java.util.List;

/**
 * 配送区域的返回
 */
public class DeliveryArea implements Serializable {
    private List<DeliveryAreaData> data;

    public List<DeliveryAreaData> getData() {
        return data;
    }

    public void setData(List<DeliveryAreaData> data) {
        this.data = data;
    }
}
