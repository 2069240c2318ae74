/*
 * Holds a single alias string, returned exactly as last set, or null before that.
 */
package bean.push;

import java.io.Serializable;

/**
 * 绑定推送返回的data
 */
public class BindPushData implements Serializable {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
