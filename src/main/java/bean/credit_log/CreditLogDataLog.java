/*
 * One credit event with a title and a time, plus the penalties it carries.
 */
package bean.credit_log;

import java.io.Serializable;
import java.util.List;

/**
 * 一条信用记录
 */
public class CreditLogDataLog implements Serializable {
    private String title;
    private String create_time;
    /**
     * A single event may list several penalties.
     */
    private List<CreditLogDataLogData> data;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<CreditLogDataLogData> getData() {
        return data;
    }
}
