/*
 * Holds one unread count; because it is a primitive int, it reads 0 when never assigned.
 */
package bean.msg.unread;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class UnReadData implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }
}
