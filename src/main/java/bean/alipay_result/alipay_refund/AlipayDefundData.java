/*
 * Second layer of the withdrawal account reply; info leads on to data.bind_2.
 */
package bean.alipay_result.alipay_refund;

import java.io.Serializable;

/**
 * 提现账户信息 data
 */
public class AlipayDefundData implements Serializable {
    private AlipayDefundDataInfo info;

    public AlipayDefundDataInfo getInfo() {
        return info;
    }
}
