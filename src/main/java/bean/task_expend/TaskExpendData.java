/*
 * Carries the outcome of spending points to view a phone number: an error code and message next to
 * the mobile number. All three are plain strings, stored and returned without checks, and null
 * until set.
 */
package bean.task_expend;

import java.io.Serializable;

/**
 * 消耗积分查看电话的结果
 */
public class TaskExpendData implements Serializable {
    private String error_code;
    private String error_message;
    private String mobile;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
