/*
 * Monthly bill reply: a list of per-month totals under data.
 */
package bean.mine_wallet;

import java.io.Serializable;
import java.util.List;

/**
 * 月账单返回
 */
public class MonthBill implements Serializable {
    private List<MonthBillData> data;

    public List<MonthBillData> getData() {
        return data;
    }
}
