/*
 * Pairs an id and an expiry-time string with one nested UserInfoDataMarkUserMark; setters replace
 * values without checks.
 */
package bean.user_page_info;

import java.io.Serializable;

public class UserInfoDataMarkUser implements Serializable{
    private String id;
    /**
     * Text, not a date type, so any expiry comparison needs parsing first.
     */
    private String expiry_time;
    private UserInfoDataMarkUserMark mark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public UserInfoDataMarkUserMark getMark() {
        return mark;
    }

    public void setMark(UserInfoDataMarkUserMark mark) {
        this.mark = mark;
    }
}
