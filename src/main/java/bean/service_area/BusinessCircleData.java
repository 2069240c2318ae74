/*
 * Holds one circle's id, name, area_id and is_check as strings with plain getters and setters.
 */
package bean.service_area;

import java.io.Serializable;

/**
 * 一个商圈，area_id 为所在的区，is_check 1:已选
 */
public class BusinessCircleData implements Serializable {
    private String id;
    private String name;
    /**
     * Links the circle to its area by id string only, with no object reference, so matching
     * against an area list means comparing ids with equals.
     */
    private String area_id;
    private String is_check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }
}
