/*
 * Wraps the storehouse's county object, so its name sits one level deeper than the order's own
 * delivery county name.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 商家仓库
 */
public class PriceRecordDataDataOrdersStorehouse implements Serializable {
    private PriceRecordDataDataOrdersStorehouseCounty county;

    public PriceRecordDataDataOrdersStorehouseCounty getCounty() {
        return county;
    }

    public void setCounty(PriceRecordDataDataOrdersStorehouseCounty county) {
        this.county = county;
    }
}
