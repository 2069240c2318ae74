/*
 * Holds one negotiation record with a title, content and creation time, all Strings readable only
 * through getters, since no setters exist.
 */
package bean.negotiate;

import java.io.Serializable;

/**
 * 一条协商记录
 */
public class NegotiateDataData implements Serializable {
    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
