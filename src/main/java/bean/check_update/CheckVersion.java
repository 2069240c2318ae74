/*
 * Version check reply; the newest version number is at data.version_sn.
 */
package bean.check_update;

import java.io.Serializable;

/**
 * 检查更新返回
 */
public class CheckVersion implements Serializable {
    private CheckVersionData data;

    public CheckVersionData getData() {
        return data;
    }
}
