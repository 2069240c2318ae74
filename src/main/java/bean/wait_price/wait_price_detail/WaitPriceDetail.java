/*
 * Top-level response for a pending-quote task detail, which only wraps the WaitPriceDetailData
 * payload modelled by the other beans in this package.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 待报价任务详情的返回
 */
public class WaitPriceDetail implements Serializable {
    private WaitPriceDetailData data;

    public WaitPriceDetailData getData() {
        return data;
    }

    public void setData(WaitPriceDetailData data) {
        this.data = data;
    }
}
