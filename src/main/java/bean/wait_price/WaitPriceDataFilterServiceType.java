/*
 * Holds one service type filter option as an id and a display alias, both strings.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 筛选项:服务类型
 */
public class WaitPriceDataFilterServiceType implements Serializable {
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
