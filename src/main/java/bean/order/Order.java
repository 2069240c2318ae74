/*
 * Wraps one OrderData page of orders, which getData returns as stored.
 */
package bean.order;

import java.io.Serializable;

/**
 * 订单列表返回
 */
public class Order implements Serializable {
    private OrderData data;

    public OrderData getData() {
        return data;
    }
}
