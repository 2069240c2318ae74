/*
 * Carries the response to submitting a quote: a status string, a nested SubmitPriceData payload
 * and a PublishWindowNotify object. Each is stored and returned unchanged by its accessor pair.
 */
package bean.wait_price.submit_price;

import bean.publish_window.PublishWindowNotify;

import java.io.Serializable;

/**
 * 提交报价的返回
 */
public class SubmitPrice implements Serializable {
    private String status;
    private SubmitPriceData data;
    /**
     * Kept beside data, which holds its own SubmitPriceDataNotify; this class does not link or
     * reconcile the two notify objects.
     */
    private PublishWindowNotify notify;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public SubmitPriceData getData() {
        return data;
    }

    public void setData(SubmitPriceData data) {
        this.data = data;
    }

    public PublishWindowNotify getNotify() {
        return notify;
    }

    public void setNotify(PublishWindowNotify notify) {
        this.notify = notify;
    }
}
