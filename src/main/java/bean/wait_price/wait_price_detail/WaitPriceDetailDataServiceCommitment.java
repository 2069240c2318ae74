/*
 * Models one service commitment entry with an id, a default flag, content text, a user_num count
 * and a unit, all stored as strings.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 一条服务承诺
 */
public class WaitPriceDetailDataServiceCommitment implements Serializable {
    private String id;
    /**
     * is_default is a string flag, so callers compare its text instead of testing a boolean; the
     * values it may take are not fixed here.
     */
    private String is_default;
    private String content;
    /**
     * user_num is text like the other numbers in these beans and needs parsing before use.
     */
    private String user_num;
    private String unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
