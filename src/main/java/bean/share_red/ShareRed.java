/*
 * Pairs a status with nested data whose notify holds the amount; reading it means
 * getData().getNotify().getData().getMoney(), with a null check at each step.
 */
package bean.share_red;

import java.io.Serializable;

/**
 * 分享领红包的返回
 */
public class ShareRed implements Serializable {
    private String status;
    private ShareRedData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ShareRedData getData() {
        return data;
    }

    public void setData(ShareRedData data) {
        this.data = data;
    }
}
