/*
 * Describes the popup shown after quoting as a type string plus a SubmitPriceDataNotifyData
 * payload; no accessor checks, converts or restricts the type value.
 */
package bean.wait_price.submit_price;

import java.io.Serializable;

/**
 * 报价后的红包弹窗
 */
public class SubmitPriceDataNotify implements Serializable {
    private String type;
    private SubmitPriceDataNotifyData data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SubmitPriceDataNotifyData getData() {
        return data;
    }

    public void setData(SubmitPriceDataNotifyData data) {
        this.data = data;
    }
}
