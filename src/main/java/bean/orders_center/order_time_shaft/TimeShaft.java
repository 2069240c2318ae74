package bean.orders_center.order_time_shaft;

import java.io.Serializable;

/**
 * 订单时间轴返回
 */
public class TimeShaft implements Serializable {
}
