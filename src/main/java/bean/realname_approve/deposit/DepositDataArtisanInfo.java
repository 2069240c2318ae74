/*
 * Holds a single isset_password flag as text; a boolean reading needs a string comparison by the
 * caller.
 */
package bean.realname_approve.deposit;

import java.io.Serializable;

/**
 * 工匠信息
 */
public class DepositDataArtisanInfo implements Serializable {
    private String isset_password;

    public String getIsset_password() {
        return isset_password;
    }

    public void setIsset_password(String isset_password) {
        this.isset_password = isset_password;
    }
}
