/*
 * Holds the name of the store attached to an order.
 */
package bean.order;

import java.io.Serializable;

/**
 * 下单商家
 */
public class OrderDataDataStore implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
