package bean.realname_approve.store_manage;

import java.io.Serializable;

/**
 * 仓储配置的返回
 */
public class StoreConfig implements Serializable {
}
