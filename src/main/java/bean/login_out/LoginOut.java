/*
 * Logout reply, read only for its status string.
 */
package bean.login_out;

import java.io.Serializable;

/**
 * 退出登录返回
 */
public class LoginOut implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
