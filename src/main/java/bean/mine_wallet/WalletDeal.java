/*
 * Wallet record reply; the page of records is under data.
 */
package bean.mine_wallet;

import java.io.Serializable;

/**
 * 钱包流水返回
 */
public class WalletDeal implements Serializable {
    private WalletDealData data;

    public WalletDealData getData() {
        return data;
    }
}
