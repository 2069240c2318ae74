/*
 * Holds the city name of a refunded order.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 市
 */
public class OrderRefundDataDataOrdersCity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
