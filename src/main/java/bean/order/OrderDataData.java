/*
 * Describes one order as read-only data. Scalar values are Strings. Status, store, service
 * category, markup, province, city and county are small wrapper objects, and service types and
 * goods are lists. Each getter hands back the stored reference, so a caller walking a chain such
 * as getCity().getName() must check each level for null itself.
 */
package bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 一个订单
 */
public class OrderDataData implements Serializable {
    private String orders_sn;
    /**
     * The status is an object whose text is read through getAlias, not a plain code string.
     */
    private OrderDataDataOrdersStatus orders_status;
    private OrderDataDataStore store;
    private OrderDataDataServiceCategory service_category;
    /**
     * Either list may hold several entries; the returned list is the bean's own, so changes a
     * caller makes show through here.
     */
    private List<OrderDataDataServiceTypeGroup> service_type_group;
    private List<OrderDataDataGoods> goods;
    private OrderDataDataOrdersMarkup orders_markup;
    /**
     * Money and rate values are kept as text, so any arithmetic needs parsing first, and a
     * malformed value only surfaces at that point.
     */
    private String total_price;
    private String customer_name;
    private String customer_mobile;
    private String contact_mobile;
    /**
     * The region comes as three nested objects that each carry only a name, separate from the
     * free-text address field.
     */
    private OrderDataDataProvince province;
    private OrderDataDataCity city;
    private OrderDataDataCounty county;
    private String address;
    private String create_time;
    private String deadline;
    /**
     * good_orders, is_commission and month_clear are raw Strings, so any check against them must
     * be a text comparison rather than a boolean test.
     */
    private String good_orders;
    private String is_commission;
    private String commission_rate;
    private String month_clear;

    public String getOrders_sn() {
        return orders_sn;
    }

    public OrderDataDataOrdersStatus getOrders_status() {
        return orders_status;
    }

    public OrderDataDataStore getStore() {
        return store;
    }

    public OrderDataDataServiceCategory getService_category() {
        return service_category;
    }

    public List<OrderDataDataServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public List<OrderDataDataGoods> getGoods() {
        return goods;
    }

    public OrderDataDataOrdersMarkup getOrders_markup() {
        return orders_markup;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public OrderDataDataProvince getProvince() {
        return province;
    }

    public OrderDataDataCity getCity() {
        return city;
    }

    public OrderDataDataCounty getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getGood_orders() {
        return good_orders;
    }

    public String getIs_commission() {
        return is_commission;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getMonth_clear() {
        return month_clear;
    }
}
