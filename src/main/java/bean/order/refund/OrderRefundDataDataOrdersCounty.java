/*
 * Holds the county name of a refunded order.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 区县
 */
public class OrderRefundDataDataOrdersCounty implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
