/*
 * Wraps the ordered list of timeline steps as TimeShaftData entries, returned by reference.
 */
package bean.orders_center.order_time_shaft;

import java.io.Serializable;
import java.util.List;

/**
 * 订单时间轴返回
 */
public class TimeShaft implements Serializable {
    private List<TimeShaftData> data;

    public List<TimeShaftData> getData() {
        return data;
    }
}
