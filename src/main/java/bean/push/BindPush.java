/*
 * Pairs a status string with a nested data object; reading the alias via getData().getAlias()
 * throws NullPointerException when data is null.
 */
package bean.push;

import java.io.Serializable;

/**
 * 绑定推送的返回
 */
public class BindPush implements Serializable {
    private String status;
    private BindPushData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BindPushData getData() {
        return data;
    }

    public void setData(BindPushData data) {
        this.data = data;
    }
}
