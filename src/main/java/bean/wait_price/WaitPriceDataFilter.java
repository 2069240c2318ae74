/*
 * Holds the filter options for the list of tasks awaiting a price: service categories, service
 * types, store types and order tags. Each is a list of id and alias pairs, and any list may be
 * null or empty.
 */
package bean.wait_price;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选项
 */
public class WaitPriceDataFilter implements Serializable {
    /**
     * The list types are interfaces, so serializing a filter also needs the concrete list
     * implementations to be serializable.
     */
    private List<WaitPriceDataFilterServiceCategory> service_category;
    private List<WaitPriceDataFilterServiceType> service_type;
    /**
     * WaitPriceDataFilterStoreType is named here without its fields shown, so nothing about its
     * contents can be read from this class.
     */
    private List<WaitPriceDataFilterStoreType> store_type;
    private List<WaitPriceDataFilterOrdersTag> orders_tag;

    public List<WaitPriceDataFilterServiceCategory> getService_category() {
        return service_category;
    }

    public void setService_category(List<WaitPriceDataFilterServiceCategory> service_category) {
        this.service_category = service_category;
    }

    public List<WaitPriceDataFilterServiceType> getService_type() {
        return service_type;
    }

    public void setService_type(List<WaitPriceDataFilterServiceType> service_type) {
        this.service_type = service_type;
    }

    public List<WaitPriceDataFilterStoreType> getStore_type() {
        return store_type;
    }

    public void setStore_type(List<WaitPriceDataFilterStoreType> store_type) {
        this.store_type = store_type;
    }

    public List<WaitPriceDataFilterOrdersTag> getOrders_tag() {
        return orders_tag;
    }

    public void setOrders_tag(List<WaitPriceDataFilterOrdersTag> orders_tag) {
        this.orders_tag = orders_tag;
    }
}
