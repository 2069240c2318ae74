/*
 * Holds two lists that share one item type, service_category and service_type, so both are read
 * with the same id, name and is_check accessors. The lists are independent: setting one leaves the
 * other untouched.
 */
package bean.realname_approve.service_category;

import java.io.Serializable;
import java.util.List;

/**
 * 服务类目和服务类型
 */
public class ServiceCategoryData implements Serializable {
    private List<ServiceCategoryDataItem> service_category;
    private List<ServiceCategoryDataItem> service_type;

    public List<ServiceCategoryDataItem> getService_category() {
        return service_category;
    }

    public void setService_category(List<ServiceCategoryDataItem> service_category) {
        this.service_category = service_category;
    }

    public List<ServiceCategoryDataItem> getService_type() {
        return service_type;
    }

    public void setService_type(List<ServiceCategoryDataItem> service_type) {
        this.service_type = service_type;
    }
}
