/*
 * Holds one order item, carrying only its list of images. The list may be null or empty, so
 * callers must check before taking the first image.
 */
package bean.wait_price;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class WaitPriceDataDataOrdersGoods implements Serializable {
    private List<WaitPriceDataDataOrdersGoodsGoodsImages> goods_images;

    public List<WaitPriceDataDataOrdersGoodsGoodsImages> getGoods_images() {
        return goods_images;
    }

    public void setGoods_images(List<WaitPriceDataDataOrdersGoodsGoodsImages> goods_images) {
        this.goods_images = goods_images;
    }
}
