/*
 * Wraps one refund data object, exposed read-only through a single getter.
 */
package bean.refund_detail;

import java.io.Serializable;

/**
 * 退款详情的返回
 */
public class RefundDetail implements Serializable {
    private RefundDetailData data;

    public RefundDetailData getData() {
        return data;
    }
}
