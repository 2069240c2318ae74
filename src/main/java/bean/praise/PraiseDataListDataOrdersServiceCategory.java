/*
 * Holds the category alias of a reviewed order's service, with plain accessors that store and
 * return it unchanged.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 订单的服务类目
 */
public class PraiseDataListDataOrdersServiceCategory implements Serializable {
    private String category_alias;

    public String getCategory_alias() {
        return category_alias;
    }

    public void setCategory_alias(String category_alias) {
        this.category_alias = category_alias;
    }
}
