/*
 * Read-only account number and real name of the bound Alipay account, found at
 * data.info.data.bind_2.
 */
package bean.alipay_result.alipay_refund;

import java.io.Serializable;

/**
 * 绑定的支付宝账户
 */
public class AlipayDefundDataInfoDataBind2 implements Serializable {
    private String account;
    private String real_name;

    public String getAccount() {
        return account;
    }

    public String getReal_name() {
        return real_name;
    }
}
