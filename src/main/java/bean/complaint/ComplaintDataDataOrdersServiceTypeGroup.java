/*
 * One service type of the complained order, carrying only its type_alias.
 */
package bean.complaint;

import java.io.Serializable;

/**
 * 订单服务类型
 */
public class ComplaintDataDataOrdersServiceTypeGroup implements Serializable {
    private String type_alias;

    public String getType_alias() {
        return type_alias;
    }
}
