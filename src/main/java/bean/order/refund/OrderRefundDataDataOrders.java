/*
 * Describes the order behind a refund in the same shape as the order list. Service category,
 * province, city and county are nested objects, service types and goods are lists, and prices,
 * contacts, address and deadline are Strings. Every member is a getter that returns its field
 * unchanged.
 */
package bean.order.refund;

import java.io.Serializable;
import java.util.List;

/**
 * 退款对应的订单
 */
public class OrderRefundDataDataOrders implements Serializable {
    private String contact_name;
    private OrderRefundDataDataOrdersServiceCategory service_category;
    /**
     * Both lists come back as the bean's own instances, so a caller editing them alters this
     * object.
     */
    private List<OrderRefundDataDataOrdersServiceTypeGroup> service_type_group;
    private List<OrderRefundDataDataOrdersGoods> goods;
    /**
     * Price and deadline stay as text; no number or date conversion happens here.
     */
    private String total_price;
    private String customer_name;
    private String customer_mobile;
    /**
     * Each region object carries only a name, so a full location needs three getters plus address.
     */
    private OrderRefundDataDataOrdersProvince province;
    private OrderRefundDataDataOrdersCity city;
    private OrderRefundDataDataOrdersCounty county;
    private String address;
    private String deadline;

    public String getContact_name() {
        return contact_name;
    }

    public OrderRefundDataDataOrdersServiceCategory getService_category() {
        return service_category;
    }

    public List<OrderRefundDataDataOrdersServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public List<OrderRefundDataDataOrdersGoods> getGoods() {
        return goods;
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

    public OrderRefundDataDataOrdersProvince getProvince() {
        return province;
    }

    public OrderRefundDataDataOrdersCity getCity() {
        return city;
    }

    public OrderRefundDataDataOrdersCounty getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getDeadline() {
        return deadline;
    }
}
