/*
 * Innermost layer of the withdrawal account reply, carrying only bind_2, the bound Alipay account
 * details.
 */
package bean.alipay_result.alipay_refund;

import java.io.Serializable;

/**
 * 提现账户信息 data.info.data
 */
public class AlipayDefundDataInfoData implements Serializable {
    private AlipayDefundDataInfoDataBind2 bind_2;

    public AlipayDefundDataInfoDataBind2 getBind_2() {
        return bind_2;
    }
}
