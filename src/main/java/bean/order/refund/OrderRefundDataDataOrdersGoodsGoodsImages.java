/*
 * Holds one medium-size image URL for the goods of a refunded order.
 */
package bean.order.refund;

import java.io.Serializable;

/**
 * 商品图片
 */
public class OrderRefundDataDataOrdersGoodsGoodsImages implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }
}
