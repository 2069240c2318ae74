/*
 * Wraps one data page object, read-only through its getter.
 */
package bean.rob_business;

import java.io.Serializable;

/**
 * 抢商户的返回
 */
public class RobBusiness implements Serializable {
    private RobBusinessData data;

    public RobBusinessData getData() {
        return data;
    }
}
