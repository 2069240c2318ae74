/*
 * Wraps a list of OrderCountData entries, one per order status, returned by reference.
 */
package bean.order.order_count;

import java.io.Serializable;
import java.util.List;

/**
 * 各状态订单数返回
 */
public class OrderCount implements Serializable {
    private List<OrderCountData> data;

    public List<OrderCountData> getData() {
        return data;
    }
}
