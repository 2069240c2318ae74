/*
 * Holds the city of an order's logistics pickup point as a single name string with plain
 * accessors.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 物流城市
 */
public class WaitPriceDetailDataOrdersLogisticsCity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
