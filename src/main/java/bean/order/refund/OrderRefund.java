/*
 * Wraps one OrderRefundData page of refunds, read through getData.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 退款订单列表返回
 */
public class OrderRefund implements Serializable {
    private OrderRefundData data;

    public OrderRefundData getData() {
        return data;
    }
}
