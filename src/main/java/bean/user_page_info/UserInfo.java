/*
 * Holds the reply for the user's own page: a status, token and session values, and the nested user
 * data. Only userInfoData has a getter; the status, token and session fields can be set but not
 * read back through this class.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 我的页面用户信息返回
 */
public class UserInfo implements Serializable {
    private String status;
    private String remember_token;
    private String token_expiration_time;
    private String token;
    private String session_expire;
    /**
     * The nested user data is null until setUserInfoData runs, so callers must check it before
     * going deeper.
     */
    private UserInfoData userInfoData;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemember_token(String remember_token) {
        this.remember_token = remember_token;
    }

    public void setToken_expiration_time(String token_expiration_time) {
        this.token_expiration_time = token_expiration_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSession_expire(String session_expire) {
        this.session_expire = session_expire;
    }

    public UserInfoData getUserInfoData() {
        return userInfoData;
    }

    public void setUserInfoData(UserInfoData userInfoData) {
        this.userInfoData = userInfoData;
    }
}
