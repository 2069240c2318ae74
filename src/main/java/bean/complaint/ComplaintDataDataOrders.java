/*
 * The order behind a complaint: contact name, total price as a string, its service category and
 * its list of service types.
 */
package bean.complaint;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉对应的订单
 */
public class ComplaintDataDataOrders implements Serializable {
    private String contact_name;
    private ComplaintDataDataOrdersServiceCategory service_category;
    /**
     * An order can list several service types, and each one gives only its type_alias.
     */
    private List<ComplaintDataDataOrdersServiceTypeGroup> service_type_group;
    private String total_price;

    public String getContact_name() {
        return contact_name;
    }

    public ComplaintDataDataOrdersServiceCategory getService_category() {
        return service_category;
    }

    public List<ComplaintDataDataOrdersServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public String getTotal_price() {
        return total_price;
    }
}
