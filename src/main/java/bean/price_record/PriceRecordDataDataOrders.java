/*
 * Groups one order's data as a tree of nested holders. The order number and a second text field
 * sit at the top. Below them are lists of goods and service types, and single nested objects for
 * category, storehouse, delivery county and store. Every accessor returns or stores the exact
 * reference, so lists and nested objects are shared with whoever set or reads them. Nothing is
 * validated, and each field stays null until its setter runs or a deserializer fills it.
 */
package bean.price_record;

import java.io.Serializable;
import java.util.List;

/**
 * 报价记录对应的订单
 */
public class PriceRecordDataDataOrders implements Serializable {
    private String orders_sn;
    private String good_orders;
    /**
     * Goods of the order; each entry carries its own image list, so reaching an image URL takes
     * two list lookups and a null check at each level.
     */
    private List<PriceRecordDataDataOrdersGoods> goods;
    private List<PriceRecordDataDataOrdersServiceTypeGroup> service_type_group;
    private PriceRecordDataDataOrdersServiceCategory service_category;
    private PriceRecordDataDataOrdersStorehouse storehouse;
    private PriceRecordDataDataOrdersCounty county;
    private PriceRecordDataDataOrdersStore store;

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public String getGood_orders() {
        return good_orders;
    }

    public void setGood_orders(String good_orders) {
        this.good_orders = good_orders;
    }

    public List<PriceRecordDataDataOrdersGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<PriceRecordDataDataOrdersGoods> goods) {
        this.goods = goods;
    }

    public List<PriceRecordDataDataOrdersServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public void setService_type_group(List<PriceRecordDataDataOrdersServiceTypeGroup> service_type_group) {
        this.service_type_group = service_type_group;
    }

    public PriceRecordDataDataOrdersServiceCategory getService_category() {
        return service_category;
    }

    public void setService_category(PriceRecordDataDataOrdersServiceCategory service_category) {
        this.service_category = service_category;
    }

    public PriceRecordDataDataOrdersStorehouse getStorehouse() {
        return storehouse;
    }

    public void setStorehouse(PriceRecordDataDataOrdersStorehouse storehouse) {
        this.storehouse = storehouse;
    }

    public PriceRecordDataDataOrdersCounty getCounty() {
        return county;
    }

    public void setCounty(PriceRecordDataDataOrdersCounty county) {
        this.county = county;
    }

    public PriceRecordDataDataOrdersStore getStore() {
        return store;
    }

    public void setStore(PriceRecordDataDataOrdersStore store) {
        this.store = store;
    }
}
