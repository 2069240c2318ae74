/*
 * Holds an order's city name, read through getName.
 */
package bean.order;

import java.io.Serializable;

/**
 * 市
 */
public class OrderDataDataCity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
