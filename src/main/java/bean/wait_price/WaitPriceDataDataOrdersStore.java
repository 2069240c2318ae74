/*
 * Holds the name of the store that placed the order.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 商户
 */
public class WaitPriceDataDataOrdersStore implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
