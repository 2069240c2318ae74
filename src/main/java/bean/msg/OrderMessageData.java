/*
 * Carries one page of messages: a total kept as text and the list of OrderMessageDataData entries,
 * returned by reference.
 */
package bean.msg;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表分页
 */
public class OrderMessageData implements Serializable {
    /**
     * As a String, total must be parsed before any arithmetic.
     */
    private String total;
    private List<OrderMessageDataData> data;

    public String getTotal() {
        return total;
    }

    public List<OrderMessageDataData> getData() {
        return data;
    }
}
