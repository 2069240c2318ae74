/*
 * Holds one quote record. The offer amount, creation and first-offer times and order number are
 * Strings, alongside the linked order, its dispatch status object and a list of offer history
 * entries. Each field has a getter and setter that store and return the reference unchanged.
 */
package bean.price_record;

import java.io.Serializable;
import java.util.List;

/**
 * 一条报价记录
 */
public class PriceRecordDataData implements Serializable {
    /**
     * offer is raw text, so compare amounts only after parsing, since "90" sorts after "100" as
     * text.
     */
    private String offer;
    private String create_time;
    /**
     * These are two separate time strings, and nothing here orders or compares them.
     */
    private String first_offer_time;
    private String orders_sn;
    /**
     * The linked order and dispatch status are null until set, so check them before chaining
     * getters.
     */
    private PriceRecordDataDataOrders orders;
    private PriceRecordDataDataDispatchStatus dispatch_status;
    /**
     * The history list is shared with callers by reference, and setOffer_record stores the given
     * list without copying.
     */
    private List<PriceRecordDataDataOfferRecord> offer_record;

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFirst_offer_time() {
        return first_offer_time;
    }

    public void setFirst_offer_time(String first_offer_time) {
        this.first_offer_time = first_offer_time;
    }

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public PriceRecordDataDataOrders getOrders() {
        return orders;
    }

    public void setOrders(PriceRecordDataDataOrders orders) {
        this.orders = orders;
    }

    public PriceRecordDataDataDispatchStatus getDispatch_status() {
        return dispatch_status;
    }

    public void setDispatch_status(PriceRecordDataDataDispatchStatus dispatch_status) {
        this.dispatch_status = dispatch_status;
    }

    public List<PriceRecordDataDataOfferRecord> getOffer_record() {
        return offer_record;
    }

    public void setOffer_record(List<PriceRecordDataDataOfferRecord> offer_record) {
        this.offer_record = offer_record;
    }
}
