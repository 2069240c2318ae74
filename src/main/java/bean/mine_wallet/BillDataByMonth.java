/*
 * Monthly bill query reply; its data reuses WalletDealData, the same paging used for wallet
 * records.
 */
package bean.mine_wallet;

import java.io.Serializable;

/**
 * 按月查询账单返回：一页交易记录
 */
public class BillDataByMonth implements Serializable {
    private WalletDealData data;

    public WalletDealData getData() {
        return data;
    }
}
