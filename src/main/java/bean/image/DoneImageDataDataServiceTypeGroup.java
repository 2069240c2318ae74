/*
 * One service type of that order, carrying only type_alias.
 */
package bean.image;

import java.io.Serializable;

/**
 * 订单服务类型
 */
public class DoneImageDataDataServiceTypeGroup implements Serializable {
    private String type_alias;

    public String getType_alias() {
        return type_alias;
    }
}
