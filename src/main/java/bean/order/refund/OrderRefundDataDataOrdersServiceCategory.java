/*
 * Holds the category alias of the refunded order's service category, as text.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 订单服务类目
 */
public class OrderRefundDataDataOrdersServiceCategory implements Serializable {
    private String category_alias;

    public String getCategory_alias() {
        return category_alias;
    }
}
