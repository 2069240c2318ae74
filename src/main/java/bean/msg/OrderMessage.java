/*
 * Wraps one OrderMessageData page; data has no setter, so it stays null unless reflectively set.
 */
package bean.msg;

import java.io.Serializable;

/**
 * 消息列表返回
 */
public class OrderMessage implements Serializable {
    private OrderMessageData data;

    public OrderMessageData getData() {
        return data;
    }
}
