/*
 * Holds an order's county name, read through getName.
 */
package bean.order;

import java.io.Serializable;

/**
 * 区县
 */
public class OrderDataDataCounty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
