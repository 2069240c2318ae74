/*
 * Feedback submit reply: a status string, and an error that reuses ErrorMsgError.
 */
package bean.feedback;

import java.io.Serializable;

import bean.error_msg.ErrorMsgError;

/**
 * 意见反馈提交返回
 */
public class FeedBack implements Serializable {
    private String status;
    private ErrorMsgError error;

    public String getStatus() {
        return status;
    }

    public ErrorMsgError getError() {
        return error;
    }
}
