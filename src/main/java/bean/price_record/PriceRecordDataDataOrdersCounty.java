/*
 * Holds a single name as text; the getter returns null until the setter or a deserializer assigns
 * it.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 送货区县
 */
public class PriceRecordDataDataOrdersCounty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
