/*
 * Holds a refund's number, order number, status, amount, cause and creation time as six read-only
 * strings. No setters exist, so values come only from reflection or deserialization, and the
 * amount and time remain unparsed text.
 */
package bean.refund_detail;

import java.io.Serializable;

/**
 * 退款详情
 */
public class RefundDetailData implements Serializable {
    private String refund_sn;
    private String orders_sn;
    private String refund_status;
    private String refund_money;
    private String refund_cause;
    private String create_time;

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getOrders_sn() {
        return orders_sn;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public String getRefund_cause() {
        return refund_cause;
    }

    public String getCreate_time() {
        return create_time;
    }
}
