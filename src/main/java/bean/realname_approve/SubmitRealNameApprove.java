/*
 * Holds only a status string from a submission reply; there is no data payload to read.
 */
package bean.realname_approve;

import java.io.Serializable;

/**
 * 提交实名认证的返回
 */
public class SubmitRealNameApprove implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
