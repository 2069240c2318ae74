/*
 * Holds one refund record: order and refund numbers, a status, an amount and two timestamps as
 * Strings, plus the linked order as an OrderRefundDataDataOrders object.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 一条退款
 */
public class OrderRefundDataData implements Serializable {
    private String orders_sn;
    private String refund_sn;
    /**
     * Status and money are raw text, so callers compare or parse them themselves.
     */
    private String refund_status;
    private String refund_money;
    private String create_time;
    private String update_time;
    /**
     * The linked order is null until filled, so check it before reading its fields.
     */
    private OrderRefundDataDataOrders orders;

    public String getOrders_sn() {
        return orders_sn;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public OrderRefundDataDataOrders getOrders() {
        return orders;
    }
}
