/*
 * Holds one WalletDetailData payload; with no setter, data stays null unless filled reflectively.
 */
package bean.mine_wallet;

import java.io.Serializable;

/**
 * 钱包信息返回
 */
public class WalletDetail implements Serializable {
    private WalletDetailData data;

    public WalletDetailData getData() {
        return data;
    }
}
