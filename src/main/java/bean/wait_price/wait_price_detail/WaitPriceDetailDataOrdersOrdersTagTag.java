/*
 * Holds the tag itself as a key string and a name string, both plain values with no lookup or
 * validation done here.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 标签本身
 */
public class WaitPriceDetailDataOrdersOrdersTagTag implements Serializable {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
