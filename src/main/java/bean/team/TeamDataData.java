/*
 * Describes one team member: two identifiers, an avatar, a name, an intro, a total score string
 * and a list of service areas. Every field is null until set, including the list.
 */
package bean.team;

import java.io.Serializable;
import java.util.List;

/**
 * 一个团队成员
 */
public class TeamDataData implements Serializable {
    /**
     * id and employee_user_id are kept apart, so code must pass whichever one the receiving
     * request expects.
     */
    private String id;
    private String employee_user_id;
    private String avatar;
    private String name;
    private String intro;
    /**
     * The score is a string, so sorting or summing members needs parsing; comparing the strings
     * directly would place "9" after "10".
     */
    private String total_score;
    /**
     * Each entry wraps an area that holds the name, so reading a name takes two steps, and either
     * level may be null.
     */
    private List<TeamDataDataServiceArea> service_area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmployee_user_id() {
        return employee_user_id;
    }

    public void setEmployee_user_id(String employee_user_id) {
        this.employee_user_id = employee_user_id;
    }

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public List<TeamDataDataServiceArea> getService_area() {
        return service_area;
    }

    public void setService_area(List<TeamDataDataServiceArea> service_area) {
        this.service_area = service_area;
    }
}
