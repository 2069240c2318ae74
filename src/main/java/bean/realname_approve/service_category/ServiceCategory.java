/*
 * Wraps one data object holding both category and type lists behind a plain getter and setter.
 */
package bean.realname_approve.service_category;

import java.io.Serializable;

/**
 * 服务类目的返回
 */
public class ServiceCategory implements Serializable {
    private ServiceCategoryData data;

    public ServiceCategoryData getData() {
        return data;
    }

    public void setData(ServiceCategoryData data) {
        this.data = data;
    }
}
