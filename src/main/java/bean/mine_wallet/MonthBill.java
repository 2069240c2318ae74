package bean.mine_wallet;

import java.io.Serializable;

/**
 * 月账单返回
 */
public class MonthBill implements Serializable {
}
