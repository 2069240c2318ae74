/*
 * Holds one goods item of a refunded order: its name and a list of image entries, each with a
 * medium-size URL, returned by reference.
 */
package bean.order.refund;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class OrderRefundDataDataOrdersGoods implements Serializable {
    private String goods_name;
    private List<OrderRefundDataDataOrdersGoodsGoodsImages> goods_images;

    public String getGoods_name() {
        return goods_name;
    }

    public List<OrderRefundDataDataOrdersGoodsGoodsImages> getGoods_images() {
        return goods_images;
    }
}
