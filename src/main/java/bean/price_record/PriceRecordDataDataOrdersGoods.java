/*
 * Wraps one goods entry's image list; the getter hands back the stored list itself, so edits made
 * through it change this object.
 */
package bean.price_record;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class PriceRecordDataDataOrdersGoods implements Serializable {
    private List<PriceRecordDataDataOrdersGoodsGoodsImages> goods_images;

    public List<PriceRecordDataDataOrdersGoodsGoodsImages> getGoods_images() {
        return goods_images;
    }

    public void setGoods_images(List<PriceRecordDataDataOrdersGoodsGoodsImages> goods_images) {
        this.goods_images = goods_images;
    }
}
