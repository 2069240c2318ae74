/*
 * Holds a storehouse name, address and acreage as three plain strings, the same fields as the
 * upload request body minus its token.
 */
package bean.realname_approve.store_manage;

import java.io.Serializable;

/**
 * 已填的仓储信息
 */
public class StoreConfigData implements Serializable {
    private String name;
    private String address;
    /**
     * Area is text; no unit or numeric check applies.
     */
    private String acreage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }
}
