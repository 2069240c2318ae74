/*
 * Holds only the employee user id of the member being invited, stored as a string.
 */
package bean.team;

import java.io.Serializable;

/**
 * 被邀请的成员
 */
public class TeamInviteCodeData implements Serializable {
    private String employee_user_id;

    public String getEmployee_user_id() {
        return employee_user_id;
    }

    public void setEmployee_user_id(String employee_user_id) {
        this.employee_user_id = employee_user_id;
    }
}
