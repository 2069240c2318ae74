/*
 * Holds only a status string from a check reply, with no other payload.
 */
package bean.service_area;

import java.io.Serializable;

/**
 * 商圈校验的返回
 */
public class BusinessAreaVerification implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
