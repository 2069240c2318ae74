/*
 * Wraps one data object holding the amount, one level below notify, with plain accessors.
 */
package bean.share_red;

import java.io.Serializable;

/**
 * 红包弹窗
 */
public class ShareRedDataNotify implements Serializable {
    private ShareRedDataNotifyData data;

    public ShareRedDataNotifyData getData() {
        return data;
    }

    public void setData(ShareRedDataNotifyData data) {
        this.data = data;
    }
}
