/*
 * Wraps one notify object; its getter returns null until setNotify or deserialization assigns it.
 */
package bean.share_red;

import java.io.Serializable;

/**
 * 分享领红包返回的data
 */
public class ShareRedData implements Serializable {
    private ShareRedDataNotify notify;

    public ShareRedDataNotify getNotify() {
        return notify;
    }

    public void setNotify(ShareRedDataNotify notify) {
        this.notify = notify;
    }
}
