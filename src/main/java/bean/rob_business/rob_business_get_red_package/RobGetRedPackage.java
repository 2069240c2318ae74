/*
 * Wraps one data object carrying the received amount, readable only through its getter.
 */
package bean.rob_business.rob_business_get_red_package;

import java.io.Serializable;

/**
 * 抢商户领红包的返回
 */
public class RobGetRedPackage implements Serializable {
    private RobGetRedPackageData data;

    public RobGetRedPackageData getData() {
        return data;
    }
}
