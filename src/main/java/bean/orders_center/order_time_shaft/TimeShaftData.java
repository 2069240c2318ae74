/*
 * Holds one timeline step: a title and its creation time, both as unparsed text.
 */
package bean.orders_center.order_time_shaft;

import java.io.Serializable;

/**
 * 时间轴的一步
 */
public class TimeShaftData implements Serializable {
    private String title;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }
}
