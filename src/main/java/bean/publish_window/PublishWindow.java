/*
 * Carries a status string and one nested notify object; both have setters, so the notify part can
 * be assigned after the status is read.
 */
package bean.publish_window;

import java.io.Serializable;

/**
 * 弹窗类接口的返回(notify由OkHttpUtil手动解析)
 */
public class PublishWindow implements Serializable {
    private String status;
    private PublishWindowNotify notify;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PublishWindowNotify getNotify() {
        return notify;
    }

    public void setNotify(PublishWindowNotify notify) {
        this.notify = notify;
    }
}
