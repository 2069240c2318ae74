/*
 * Holds one selectable amount in value as a string, not a number.
 */
package bean.realname_approve.deposit;

import java.io.Serializable;

/**
 * 可选的保证金金额
 */
public class DepositDataMoneyList implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
