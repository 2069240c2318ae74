/*
 * Holds one image URL, the medium_url value, for an order's goods.
 */
package bean.order;

import java.io.Serializable;

/**
 * 商品图片
 */
public class OrderDataDataGoodsGoodsImages implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }
}
