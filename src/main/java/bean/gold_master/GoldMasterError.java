/*
 * Gold master application error, carrying only error_message.
 */
package bean.gold_master;

import java.io.Serializable;

/**
 * 金牌师傅申请错误信息
 */
public class GoldMasterError implements Serializable {
    private String error_message;

    public String getError_message() {
        return error_message;
    }
}
