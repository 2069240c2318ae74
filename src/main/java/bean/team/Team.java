/*
 * Wraps the reply for the team member list. The nested data stays null until set.
 */
package bean.team;

import java.io.Serializable;

/**
 * 团队成员列表的返回
 */
public class Team implements Serializable {
    private TeamData data;

    public TeamData getData() {
        return data;
    }

    public void setData(TeamData data) {
        this.data = data;
    }
}
