/*
 * Wraps one data object with the stored name, address and acreage, null until set.
 */
package bean.realname_approve.store_manage;

import java.io.Serializable;

/**
 * 仓储配置的返回
 */
public class StoreConfig implements Serializable {
    private StoreConfigData data;

    public StoreConfigData getData() {
        return data;
    }

    public void setData(StoreConfigData data) {
        this.data = data;
    }
}
