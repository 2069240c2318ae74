/*
 * Error detail, carrying only the error_message string.
 */
package bean.error_msg;

import java.io.Serializable;

/**
 * 错误信息
 */
public class ErrorMsgError implements Serializable {
    private String error_message;

    public String getError_message() {
        return error_message;
    }
}
