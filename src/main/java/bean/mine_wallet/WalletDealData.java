/*
 * One page of wallet records, with last_page and total kept as strings; BillDataByMonth shares
 * this shape.
 */
package bean.mine_wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包流水分页
 */
public class WalletDealData implements Serializable {
    private String last_page;
    private String total;
    private List<WalletDealDataData> data;

    public String getLast_page() {
        return last_page;
    }

    public String getTotal() {
        return total;
    }

    public List<WalletDealDataData> getData() {
        return data;
    }
}
