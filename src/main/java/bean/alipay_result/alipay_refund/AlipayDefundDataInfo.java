/*
 * Third layer of the withdrawal account reply; its data holds bind_2, the bound account.
 */
package bean.alipay_result.alipay_refund;

import java.io.Serializable;

/**
 * 提现账户信息 data.info
 */
public class AlipayDefundDataInfo implements Serializable {
    private AlipayDefundDataInfoData data;

    public AlipayDefundDataInfoData getData() {
        return data;
    }
}
