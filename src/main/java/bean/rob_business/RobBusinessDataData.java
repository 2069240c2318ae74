/*
 * Holds one entry's name, mobile, introduce and red_money as read-only strings; with no setters
 * they change only through reflection or deserialization.
 */
package bean.rob_business;

import java.io.Serializable;

/**
 * 一个可抢的商户
 */
public class RobBusinessDataData implements Serializable {
    private String name;
    private String mobile;
    private String introduce;
    private String red_money;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRed_money() {
        return red_money;
    }
}
