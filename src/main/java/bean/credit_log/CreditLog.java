/*
 * Credit record reply; everything sits under data.
 */
package bean.credit_log;

import java.io.Serializable;

/**
 * 信用记录返回
 */
public class CreditLog implements Serializable {
    private CreditLogData data;

    public CreditLogData getData() {
        return data;
    }
}
