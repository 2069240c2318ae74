/*
 * Wraps the data part of a submit-quote response, which holds only the nested notify object for
 * the popup shown after quoting.
 */
package bean.wait_price.submit_price;

import java.io.Serializable;

/**
 * 提交报价返回的data
 */
public class SubmitPriceData implements Serializable {
    private SubmitPriceDataNotify notify;

    public SubmitPriceDataNotify getNotify() {
        return notify;
    }

    public void setNotify(SubmitPriceDataNotify notify) {
        this.notify = notify;
    }
}
