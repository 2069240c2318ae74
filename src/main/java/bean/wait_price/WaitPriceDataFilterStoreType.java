/*
 * Holds one merchant-type filter option as a serializable pair of an id string and an alias
 * string, each set and read through a plain getter and setter.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 筛选项:商户类型
 */
public class WaitPriceDataFilterStoreType implements Serializable {
    private String id;
    private String alias;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
