/*
 * Holds an order's markup price as unparsed text.
 */
package bean.order;

import java.io.Serializable;

/**
 * 订单加价
 */
public class OrderDataDataOrdersMarkup implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }
}
