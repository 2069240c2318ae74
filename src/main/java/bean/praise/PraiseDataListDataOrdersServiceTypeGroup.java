/*
 * Holds one service type entry of a reviewed order, with its type alias and plain accessors.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 订单的服务类型
 */
public class PraiseDataListDataOrdersServiceTypeGroup implements Serializable {
    private String type_alias;

    public String getType_alias() {
        return type_alias;
    }

    public void setType_alias(String type_alias) {
        this.type_alias = type_alias;
    }
}
