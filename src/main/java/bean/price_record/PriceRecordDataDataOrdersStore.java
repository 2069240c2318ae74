/*
 * Holds a single store name as text, stored and returned unchanged by its accessors.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 商户
 */
public class PriceRecordDataDataOrdersStore implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
