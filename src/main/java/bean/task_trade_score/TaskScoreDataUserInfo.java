/*
 * Holds the user's avatar and point balance shown on the points task page. The point value is a
 * string, so it must be parsed before any arithmetic.
 */
package bean.task_trade_score;

import java.io.Serializable;

/**
 * 积分任务页的用户信息
 */
public class TaskScoreDataUserInfo implements Serializable {
    private String avatar;
    private String point;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
