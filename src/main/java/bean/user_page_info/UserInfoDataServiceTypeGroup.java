/*
 * Holds the name of one service type group, stored as a plain string.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 服务类型组
 */
public class UserInfoDataServiceTypeGroup implements Serializable {
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
