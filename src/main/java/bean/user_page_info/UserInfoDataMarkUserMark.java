/*
 * Holds a user mark with an id, key, alias and icon. Only alias has a getter, so the other three
 * can be set but not read back through this class.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 用户标识（如金牌师傅）
 */
public class UserInfoDataMarkUserMark implements Serializable {
    private String id;
    private String key;
    private String alias;
    private String icon;

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
