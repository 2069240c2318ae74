/*
 * One wallet record: title, amount and creation time, all as strings, so amounts need parsing
 * before they can be summed.
 */
package bean.mine_wallet;

import java.io.Serializable;

/**
 * 一条钱包流水
 */
public class WalletDealDataData implements Serializable {
    private String title;
    private String money;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
