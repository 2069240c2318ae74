/*
 * Has no setter; only reflection or deserialization can fill the data field.
 */
package bean.red_package;

import java.io.Serializable;

/**
 * 红包的返回
 */
public class RedPackage implements Serializable {
    private RedPackageData data;

    public RedPackageData getData() {
        return data;
    }
}
