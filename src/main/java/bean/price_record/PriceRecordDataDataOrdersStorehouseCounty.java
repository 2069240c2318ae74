/*
 * Holds the county name for a storehouse; it is a separate type from the order's county holder.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 仓库所在区县
 */
public class PriceRecordDataDataOrdersStorehouseCounty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
