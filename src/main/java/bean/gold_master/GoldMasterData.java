/*
 * One gold master application condition: its message text and a status string.
 */
package bean.gold_master;

import java.io.Serializable;

/**
 * 金牌师傅申请条件的一项
 */
public class GoldMasterData implements Serializable {
    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
