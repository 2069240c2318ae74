/*
 * Carries a status, a data String and a PublishWindowNotify, each replaceable through its setter.
 */
package bean.order;

import bean.publish_window.PublishWindowNotify;

import java.io.Serializable;

/**
 * 待报价订单数返回
 */
public class WaitOfferOrder implements Serializable {
    private String status;
    private String data;
    /**
     * Java serialization of this object also serializes the notify object, so that object must
     * itself be serializable whenever it is set.
     */
    private PublishWindowNotify notify;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public PublishWindowNotify getNotify() {
        return notify;
    }

    public void setNotify(PublishWindowNotify notify) {
        this.notify = notify;
    }
}
