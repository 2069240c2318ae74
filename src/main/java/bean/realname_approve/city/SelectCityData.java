/*
 * Holds one region node with an id, a name and a child list of the same type, forming a tree of
 * any depth.
 */
package bean.realname_approve.city;

import java.io.Serializable;
import java.util.List;

/**
 * 省、市、区（child 为下级）
 */
public class SelectCityData implements Serializable {
    private String id;
    private String name;
    /**
     * Stays null unless set, so recursive walks must null-check before iterating.
     */
    private List<SelectCityData> child;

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

    public List<SelectCityData> getChild() {
        return child;
    }

    public void setChild(List<SelectCityData> child) {
        this.child = child;
    }
}
