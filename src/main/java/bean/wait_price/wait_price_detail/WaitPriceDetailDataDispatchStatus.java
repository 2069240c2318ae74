/*
 * Wraps the dispatch status of a pending-quote task as one string value with a plain getter and
 * setter.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 派单状态
 */
public class WaitPriceDetailDataDispatchStatus implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
