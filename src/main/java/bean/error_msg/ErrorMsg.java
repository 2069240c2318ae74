/*
 * Failure reply; the message text sits at error.error_message.
 */
package bean.error_msg;

import java.io.Serializable;

/**
 * status 为 fail 时的返回
 */
public class ErrorMsg implements Serializable {
    private ErrorMsgError error;

    public ErrorMsgError getError() {
        return error;
    }
}
