/*
 * Holds the province name of a refunded order.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 省
 */
public class OrderRefundDataDataOrdersProvince implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
