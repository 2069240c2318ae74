/*
 * Holds one goods attribute as a single field_value string; it has the same shape as the
 * requirement bean, but the two types stay separate.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 商品属性
 */
public class WaitPriceDetailDataOrdersGoodsGoodsAttribute implements Serializable {
    private String field_value;

    public String getField_value() {
        return field_value;
    }

    public void setField_value(String field_value) {
        this.field_value = field_value;
    }
}
