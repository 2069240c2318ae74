/*
 * Holds the amount as a single string, stored and returned unchanged.
 */
package bean.share_red;

import java.io.Serializable;

/**
 * 红包弹窗的内容
 */
public class ShareRedDataNotifyData implements Serializable {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
