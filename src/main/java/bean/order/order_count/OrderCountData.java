/*
 * Pairs an order status with its order count, both as text, so num needs parsing before
 * arithmetic.
 */
package bean.order.order_count;

import java.io.Serializable;

/**
 * 一种订单状态的订单数
 */
public class OrderCountData implements Serializable {
    private String orders_status;
    private String num;

    public String getOrders_status() {
        return orders_status;
    }

    public String getNum() {
        return num;
    }
}
