package bean.realname_approve.service_category;

import java.io.Serializable;

/**
 * 服务类目的返回
 */
public class ServiceCategory implements Serializable {
}
