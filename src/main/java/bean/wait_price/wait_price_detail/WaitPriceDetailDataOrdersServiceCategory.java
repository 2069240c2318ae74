/*
 * Holds the order's service category as an alias string and a logo string, both stored and
 * returned unchanged; no default logo is substituted when it is null.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 订单的服务类目
 */
public class WaitPriceDetailDataOrdersServiceCategory implements Serializable {
    private String category_alias;
    private String logo;

    public String getCategory_alias() {
        return category_alias;
    }

    public void setCategory_alias(String category_alias) {
        this.category_alias = category_alias;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
