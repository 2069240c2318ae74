/*
 * Holds one selectable item's id, name and is_check flag as strings, used for entries of both
 * service lists. The flag is compared as text, so callers need equals and a null check.
 */
package bean.realname_approve.service_category;

import java.io.Serializable;

/**
 * 一个服务类目或服务类型，is_check 1:已选
 */
public class ServiceCategoryDataItem implements Serializable {
    private String id;
    private String name;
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

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }
}
