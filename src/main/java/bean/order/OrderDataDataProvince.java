/*
 * Holds an order's province name, read through getName.
 */
package bean.order;

import java.io.Serializable;

/**
 * 省
 */
public class OrderDataDataProvince implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
