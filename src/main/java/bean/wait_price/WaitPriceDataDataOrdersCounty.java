/*
 * Holds the name of the order's county.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 送货区县
 */
public class WaitPriceDataDataOrdersCounty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
