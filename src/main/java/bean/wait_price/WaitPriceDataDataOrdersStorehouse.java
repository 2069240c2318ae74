/*
 * Wraps the storehouse's county object, so reaching the county name needs two null checks.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 商家仓库
 */
public class WaitPriceDataDataOrdersStorehouse implements Serializable {
    private WaitPriceDataDataOrdersStorehouseCounty county;

    public WaitPriceDataDataOrdersStorehouseCounty getCounty() {
        return county;
    }

    public void setCounty(WaitPriceDataDataOrdersStorehouseCounty county) {
        this.county = county;
    }
}
