/*
 * Reports the outcome of replying to a review: a status String and an ErrorMsgError object, both
 * read-only here.
 */
package bean.praise.reply_for_comment;

import java.io.Serializable;

import bean.error_msg.ErrorMsgError;

/**
 * 回复评价的返回
 */
public class ReplyForComment implements Serializable {
    private String status;
    private ErrorMsgError error;

    public String getStatus() {
        return status;
    }

    public ErrorMsgError getError() {
        return error;
    }
}
