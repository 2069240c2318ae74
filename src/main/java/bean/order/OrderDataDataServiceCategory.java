/*
 * Holds the category alias of an order's service category as text.
 */
package bean.order;

import java.io.Serializable;

/**
 * 订单服务类目
 */
public class OrderDataDataServiceCategory implements Serializable {
    private String category_alias;

    public String getCategory_alias() {
        return category_alias;
    }
}
