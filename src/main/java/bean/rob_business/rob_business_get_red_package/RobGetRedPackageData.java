/*
 * Holds the received money amount as a read-only string.
 */
package bean.rob_business.rob_business_get_red_package;

import java.io.Serializable;

/**
 * 领到的红包
 */
public class RobGetRedPackageData implements Serializable {
    private String money;

    public String getMoney() {
        return money;
    }
}
