/*
 * Holds the user's city as one merged name string, kept as given.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 用户所在城市
 */
public class UserInfoDataUserCity implements Serializable {
    private String merger_name;

    public String getMerger_name() {
        return merger_name;
    }

    public void setMerger_name(String merger_name) {
        this.merger_name = merger_name;
    }
}
