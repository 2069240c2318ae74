/*
 * Holds one goods item in an order: its name and a list of image entries, each exposing a
 * medium-size URL.
 */
package bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class OrderDataDataGoods implements Serializable {
    private String goods_name;
    private List<OrderDataDataGoodsGoodsImages> goods_images;

    public String getGoods_name() {
        return goods_name;
    }

    public List<OrderDataDataGoodsGoodsImages> getGoods_images() {
        return goods_images;
    }
}
