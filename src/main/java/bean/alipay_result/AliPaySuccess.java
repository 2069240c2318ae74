/*
 * Alipay order response: a status plus data, the order string that starts payment; both are
 * read-only.
 */
package bean.alipay_result;

import java.io.Serializable;

/**
 * 支付宝支付下单返回：data 为调起支付用的订单串
 */
public class AliPaySuccess implements Serializable {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
