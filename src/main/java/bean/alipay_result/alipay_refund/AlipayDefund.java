/*
 * Outer layer of the withdrawal account reply; the bound account is reached through
 * data.info.data.bind_2.
 */
package bean.alipay_result.alipay_refund;

import java.io.Serializable;

/**
 * 提现账户信息返回
 */
public class AlipayDefund implements Serializable {
    private AlipayDefundData data;

    public AlipayDefundData getData() {
        return data;
    }
}
