/*
 * Holds one page of orders: a total count as text and the OrderDataData list, shared with callers
 * by reference.
 */
package bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表分页
 */
public class OrderData implements Serializable {
    private String total;
    private List<OrderDataData> data;

    public String getTotal() {
        return total;
    }

    public List<OrderDataData> getData() {
        return data;
    }
}
