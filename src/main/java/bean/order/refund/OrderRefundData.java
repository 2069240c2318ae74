/*
 * Holds one page of refunds: a total as a String and the list of OrderRefundDataData entries,
 * returned as stored.
 */
package bean.order.refund;

import java.io.Serializable;
import java.util.List;

/**
 * 退款订单分页
 */
public class OrderRefundData implements Serializable {
    private String total;
    private List<OrderRefundDataData> data;

    public String getTotal() {
        return total;
    }

    public List<OrderRefundDataData> getData() {
        return data;
    }
}
