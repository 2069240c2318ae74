/*
 * Describes one message with five String fields. Each has a plain getter and setter that store and
 * return the reference unchanged, so the bean can be filled field by field or built by hand.
 */
package bean.msg;

import java.io.Serializable;

/**
 * 一条消息
 */
public class OrderMessageDataData implements Serializable {
    /**
     * The timestamp is raw text, with no parsing or format check here.
     */
    private String create_time;
    private String content;
    private String title;
    /**
     * data_id and data_type are opaque strings passed through as given; nothing here validates or
     * links them.
     */
    private String data_id;
    private String data_type;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
