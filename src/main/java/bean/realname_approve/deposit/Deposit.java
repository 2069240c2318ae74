/*
 * Wraps one deposit data object, read and written through a plain getter and setter.
 */
package bean.realname_approve.deposit;

import java.io.Serializable;

/**
 * 保证金信息的返回
 */
public class Deposit implements Serializable {
    private DepositData data;

    public DepositData getData() {
        return data;
    }

    public void setData(DepositData data) {
        this.data = data;
    }
}
