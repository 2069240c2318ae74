/*
 * Holds the dispatch_status alias of a quote record, with accessors that pass the text through.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 比价状态
 */
public class PriceRecordDataDataDispatchStatus implements Serializable {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
