/*
 * Holds one offer value as text, exposed through a plain getter and setter pair with no checks.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 历次报价
 */
public class PriceRecordDataDataOfferRecord implements Serializable {
    private String offer;

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }
}
