/*
 * Wraps one service area entry around its area object, which is null until set.
 */
package bean.team;

import java.io.Serializable;

/**
 * 成员的服务区域
 */
public class TeamDataDataServiceArea implements Serializable {
    private TeamDataDataServiceAreaArea area;

    public TeamDataDataServiceAreaArea getArea() {
        return area;
    }

    public void setArea(TeamDataDataServiceAreaArea area) {
        this.area = area;
    }
}
