/*
 * Holds only the name of an area in a member's service list.
 */
package bean.team;

import java.io.Serializable;

/**
 * 服务区域的地区
 */
public class TeamDataDataServiceAreaArea implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
