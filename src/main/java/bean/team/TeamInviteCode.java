/*
 * Holds the reply to sending an invite code to a new member: a status string and the nested
 * invitee data, both null until set.
 */
package bean.team;

import java.io.Serializable;

/**
 * 邀请成员发验证码的返回
 */
public class TeamInviteCode implements Serializable {
    private String status;
    private TeamInviteCodeData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TeamInviteCodeData getData() {
        return data;
    }

    public void setData(TeamInviteCodeData data) {
        this.data = data;
    }
}
