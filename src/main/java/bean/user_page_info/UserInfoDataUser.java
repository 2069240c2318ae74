/*
 * Holds the user's basic profile: avatar, name, mobile, account, credit score, plus nested city
 * and wallet objects. Every field, nested ones included, is null until its setter runs, so reading
 * a city name or wallet amount needs a null check at each level.
 */
package bean.user_page_info;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserInfoDataUser implements Serializable {
    private String avatar;
    private String name;
    private String mobile;
    private String account;
    /**
     * The credit score is text, so it must be parsed before comparison or arithmetic; null or
     * non-numeric text fails at that parse.
     */
    private String credit_score;
    /**
     * The city and wallet fields are named after their types instead of a short key, so anything
     * that fills fields by name must use these exact names.
     */
    private UserInfoDataUserCity userInfoDataUserCity;
    private UserInfoDataUserWallet userInfoDataUserWallet;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public UserInfoDataUserCity getUserInfoDataUserCity() {
        return userInfoDataUserCity;
    }

    public void setUserInfoDataUserCity(UserInfoDataUserCity userInfoDataUserCity) {
        this.userInfoDataUserCity = userInfoDataUserCity;
    }

    public UserInfoDataUserWallet getUserInfoDataUserWallet() {
        return userInfoDataUserWallet;
    }

    public void setUserInfoDataUserWallet(UserInfoDataUserWallet userInfoDataUserWallet) {
        this.userInfoDataUserWallet = userInfoDataUserWallet;
    }
}
