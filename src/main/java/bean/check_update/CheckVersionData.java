/*
 * Newest version info, carrying only version_sn as a read-only string.
 */
package bean.check_update;

import java.io.Serializable;

/**
 * 最新版本信息
 */
public class CheckVersionData implements Serializable {
    private String version_sn;

    public String getVersion_sn() {
        return version_sn;
    }
}
