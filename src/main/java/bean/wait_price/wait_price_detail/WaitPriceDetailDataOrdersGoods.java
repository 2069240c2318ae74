/*
 * Models one goods entry of an order: name, description and number as strings, plus lists of
 * images, requirement values and attribute values, each element a nested bean. The lists are
 * stored and handed out without copying, and a list that was never set is null.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 订单商品
 */
public class WaitPriceDetailDataOrdersGoods implements Serializable {
    private String goods_name;
    private String goods_desc;
    /**
     * goods_number is text, so a quantity must be parsed before counting; an empty or non-numeric
     * value fails parsing.
     */
    private String goods_number;
    private List<WaitPriceDetailDataOrdersGoodsGoodsImages> goods_images;
    /**
     * goods_require and goods_attribute use different bean types even though each element holds
     * only a field_value string.
     */
    private List<WaitPriceDetailDataOrdersGoodsGoodsRequire> goods_require;
    private List<WaitPriceDetailDataOrdersGoodsGoodsAttribute> goods_attribute;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public List<WaitPriceDetailDataOrdersGoodsGoodsImages> getGoods_images() {
        return goods_images;
    }

    public void setGoods_images(List<WaitPriceDetailDataOrdersGoodsGoodsImages> goods_images) {
        this.goods_images = goods_images;
    }

    public List<WaitPriceDetailDataOrdersGoodsGoodsRequire> getGoods_require() {
        return goods_require;
    }

    public void setGoods_require(List<WaitPriceDetailDataOrdersGoodsGoodsRequire> goods_require) {
        this.goods_require = goods_require;
    }

    public List<WaitPriceDetailDataOrdersGoodsGoodsAttribute> getGoods_attribute() {
        return goods_attribute;
    }

    public void setGoods_attribute(List<WaitPriceDetailDataOrdersGoodsGoodsAttribute> goods_attribute) {
        this.goods_attribute = goods_attribute;
    }
}
