/*
 * Summarises the order a review refers to: a contact name, one service category object and a list
 * of service type entries, each readable and replaceable through plain accessors.
 */
package bean.praise;

import java.io.Serializable;
import java.util.List;

/**
 * 评价对应的订单
 */
public class PraiseDataListDataOrders implements Serializable {
    private String contact_name;
    private PraiseDataListDataOrdersServiceCategory service_category;
    /**
     * The list is stored and returned by reference, so setService_type_group shares the caller's
     * list rather than copying it, and later edits on either side show in both.
     */
    private List<PraiseDataListDataOrdersServiceTypeGroup> service_type_group;

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public PraiseDataListDataOrdersServiceCategory getService_category() {
        return service_category;
    }

    public void setService_category(PraiseDataListDataOrdersServiceCategory service_category) {
        this.service_category = service_category;
    }

    public List<PraiseDataListDataOrdersServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public void setService_type_group(List<PraiseDataListDataOrdersServiceTypeGroup> service_type_group) {
        this.service_type_group = service_type_group;
    }
}
