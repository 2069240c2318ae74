package bean.mine_wallet;

import java.io.Serializable;

/**
 * 按月查询账单返回
 */
public class BillDataByMonth implements Serializable {
}
