/*
 * Wraps the status of an order as one string value, stored and returned unchanged by its
 * accessors.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 订单状态
 */
public class WaitPriceDetailDataOrdersOrdersStatus implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
