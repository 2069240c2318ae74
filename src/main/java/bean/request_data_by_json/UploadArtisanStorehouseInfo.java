/*
 * Collects the storehouse fields sent in an upload: token, name, address and acreage, each a plain
 * string with a getter and setter.
 */
package bean.request_data_by_json;

import java.io.Serializable;

/**
 * 上传仓储信息的请求体(json)
 */
public class UploadArtisanStorehouseInfo implements Serializable {
    /**
     * Sits in the same object as the data fields, so any serialization of this body includes it.
     */
    private String token;
    private String name;
    private String address;
    private String acreage;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
