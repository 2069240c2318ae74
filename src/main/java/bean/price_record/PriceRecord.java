/*
 * Wraps one PriceRecordData page; setData replaces it and getData returns that same reference.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 报价记录的返回
 */
public class PriceRecord implements Serializable {
    private PriceRecordData data;

    public PriceRecordData getData() {
        return data;
    }

    public void setData(PriceRecordData data) {
        this.data = data;
    }
}
