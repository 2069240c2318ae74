/*
 * Holds a busy-state value as a string, null until set.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 忙碌状态
 */
public class UserInfoDataIsBusy implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
