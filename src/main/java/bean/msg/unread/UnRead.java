/*
 * Wraps the unread-count payload, which getData returns as stored, or null when unset.
 */
package bean.msg.unread;

import java.io.Serializable;

/**
 * 未读消息数返回
 */
public class UnRead implements Serializable {
    private UnReadData data;

    public UnReadData getData() {
        return data;
    }
}
