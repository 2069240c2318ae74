/*
 * Holds only the alias text of an order's status.
 */
package bean.order;

import java.io.Serializable;

/**
 * 订单状态
 */
public class OrderDataDataOrdersStatus implements Serializable {
    private String alias;

    public String getAlias() {
        return alias;
    }
}
