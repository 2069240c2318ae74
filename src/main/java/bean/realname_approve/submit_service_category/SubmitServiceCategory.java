/*
 * Holds only a status string from a submission reply, stored and returned unchanged.
 */
package bean.realname_approve.submit_service_category;

import java.io.Serializable;

/**
 * 提交认证资料的返回
 */
public class SubmitServiceCategory implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
