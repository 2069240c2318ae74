/*
 * Wraps the reply for the list of tasks awaiting a price. Its single nested data object is null
 * until set.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 待报价任务列表的返回
 */
public class WaitPrice implements Serializable {
    private WaitPriceData data;

    public WaitPriceData getData() {
        return data;
    }

    public void setData(WaitPriceData data) {
        this.data = data;
    }
}
