package bean.orders_center;

import java.io.Serializable;

/**
 * 订单详情返回
 */
public class OrdersCenterDetail implements Serializable {
}
