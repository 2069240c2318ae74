/*
 * number gives the amount for type, as a string: points deducted for type 1, days barred from
 * orders for types 2 and 3.
 */
package bean.credit_log;

import java.io.Serializable;

/**
 * 信用记录的处罚项 type 1:扣分 2、3:禁止接单天数
 */
public class CreditLogDataLogData implements Serializable {
    private String type;
    private String number;

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }
}
