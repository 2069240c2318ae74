/*
 * Holds one red packet's id, title, money and create_time as strings; there are no setters, so
 * ordinary code cannot change them after loading.
 */
package bean.red_package;

import java.io.Serializable;

/**
 * 一个红包
 */
public class RedPackageDataData implements Serializable {
    private String id;
    private String title;
    private String money;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
