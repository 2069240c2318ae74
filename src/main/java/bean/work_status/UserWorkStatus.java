package bean.work_status;

import java.io.Serializable;

/**
 * 修改工作状态的返回
 */
public class UserWorkStatus implements Serializable {
}
