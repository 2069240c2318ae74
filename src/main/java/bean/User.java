/*
 * Holds one user's session and profile values as a serializable bean. These include several tokens
 * and expiry settings, a status code, the device notify type, the phone account, error text, and
 * nested info, login-data and verify-code objects. Each field is private and reached only through
 * its own getter and setter, with no checks, conversion or links between fields. Unset fields stay
 * null, or 0 or false for primitives, except isToday, which starts at "0".
 */
package bean;

import bean.login.UserData;
import bean.user_page_info.UserInfo;

import java.io.Serializable;

/**
 * Description: 用户基本信息
 */
public class User implements Serializable {


    /**
     * Because no serialVersionUID is declared, Java derives one from the class members, so adding,
     * removing or retyping a field makes earlier serialized copies unreadable. Serializing also
     * writes the referenced UserInfo, UserData and UserVerifyCode objects, which must be
     * serializable themselves.
     */
    private String token;//当前用户的token
    private String status;//当前状态码
    /**
     * Since it starts at "0", a freshly built User counts as not yet viewed until setIsToday
     * stores a time.
     */
    private String isToday = "0";//0:没有浏览过，否则是浏览的时间（毫秒），不是今天的时间即当前日期没有浏览过
    //UserInfo 登录用户的信息
    private UserInfo userInfo;
    //userData token 注册登录等用到的字段
    private UserData userData;
    //UserAvatar 修改用户头像时返回的用户头像地址
    private String userAvatar;
    //UserVerifyCode 验证码
    private UserVerifyCode userVerifyCode;//验证码对象
    private String remember_token;//记住的token串
    /**
     * No code ties this text flag to the boolean isGoldenMaster, so each must be set on its own.
     */
    private String gold_medal_artisan_status;//用户名右上角是否显示金勋章标识 0：不显示 1：显示

    /**
     * Under JavaBeans naming this accessor pair exposes a property called goldenMaster while the
     * field is named isGoldenMaster, so tools that read accessors and tools that read fields see
     * different names.
     */
    public boolean isGoldenMaster() {
        return isGoldenMaster;
    }

    public void setGoldenMaster(boolean goldenMaster) {
        isGoldenMaster = goldenMaster;
    }

    private boolean isGoldenMaster;//是否是金牌工匠
    private int token_expiration_time;//token的有效期 单位:天
    /**
     * Separate from token and remember_token; setting one never updates the others.
     */
    private String login_token;//登录token
    /**
     * An int, while session_expire below is a String; nothing converts or syncs between them.
     */
    private int login_session_expire;//登录session的过期时间

    private String session_expire;

    private String imageID;
    private String notify_type;//用户设备信息 ：1：小米手机 2：华为手机 3：iOS

    private String error_message;//错误提示    获取我的工匠时 提示用户没有工匠没有进度
    private String account;//手机号

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Keeps the caller's object itself, not a copy, so later changes to it show through
     * getUserInfo.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getGold_medal_artisan_status() {
        return gold_medal_artisan_status;
    }

    public void setGold_medal_artisan_status(String gold_medal_artisan_status) {
        this.gold_medal_artisan_status = gold_medal_artisan_status;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public void setRemember_token(String remember_token) {
        this.remember_token = remember_token;
    }

    public int getToken_expiration_time() {
        return token_expiration_time;
    }

    public void setToken_expiration_time(int token_expiration_time) {
        this.token_expiration_time = token_expiration_time;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getLogin_session_expire() {
        return login_session_expire;
    }

    public void setLogin_session_expire(int login_session_expire) {
        this.login_session_expire = login_session_expire;
    }

    public void setUserVerifyCode(UserVerifyCode userVerifyCode) {
        this.userVerifyCode = userVerifyCode;
    }

    public UserVerifyCode getUserVerifyCode() {
        return userVerifyCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSession_expire() {
        return session_expire;
    }

    public void setSession_expire(String session_expire) {
        this.session_expire = session_expire;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}
