/*
 * Holds the reviewer's avatar as text, with a getter and setter that pass the reference through.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 评价人
 */
public class PraiseDataListDataFromUser implements Serializable {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
