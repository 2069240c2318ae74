/*
 * Holds the name of the storehouse's county, separate from the order's own county type.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 仓库所在区县
 */
public class WaitPriceDataDataOrdersStorehouseCounty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
