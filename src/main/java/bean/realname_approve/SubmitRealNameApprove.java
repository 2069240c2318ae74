package bean.realname_approve;

import java.io.Serializable;

/**
 * 提交实名认证的返回
 */
public class SubmitRealNameApprove implements Serializable {
}
