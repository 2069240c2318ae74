/*
 * Wraps one share data object; it has no setter.
 */
package bean.share;

import java.io.Serializable;

/**
 * 分享信息的返回
 */
public class ShareInfo implements Serializable {
    private ShareInfoData data;

    public ShareInfoData getData() {
        return data;
    }
}
