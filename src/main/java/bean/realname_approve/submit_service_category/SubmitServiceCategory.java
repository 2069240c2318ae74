package bean.realname_approve.submit_service_category;

import java.io.Serializable;

/**
 * 提交认证资料的返回
 */
public class SubmitServiceCategory implements Serializable {
}
