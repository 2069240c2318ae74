/*
 * Models one pending-quote task: its order serial, creation time, expiry time and maximum quote
 * expiry time, a dial permission flag and the merchant's own offer, plus nested dispatch status,
 * dispatch tips, a list of service commitments and the full order. Every value is a String or a
 * nested bean, so times, flags and amounts arrive as text and need parsing by callers. Values only
 * enter through setters or by writing the fields directly; nothing here validates or derives them.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 待报价任务详情
 */
public class WaitPriceDetailData implements Serializable {
    private String orders_sn;
    private String create_time;
    private String expiry_time;
    private String max_offer_expiry_time;
    private String can_dial_mobile;
    /**
     * offer has a getter but no setter, so it can only be filled by writing the field directly,
     * for example by reflection; otherwise getOffer returns null.
     */
    private String offer;//我的报价（报价记录详情用）
    private WaitPriceDetailDataDispatchStatus dispatch_status;
    private WaitPriceDetailDataDispatchTips dispatch_tips;
    /**
     * getService_commitment returns the stored list itself rather than a copy, so a caller that
     * edits it changes this object; a list that was never set is null.
     */
    private List<WaitPriceDetailDataServiceCommitment> service_commitment;
    private WaitPriceDetailDataOrders orders;

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getMax_offer_expiry_time() {
        return max_offer_expiry_time;
    }

    public void setMax_offer_expiry_time(String max_offer_expiry_time) {
        this.max_offer_expiry_time = max_offer_expiry_time;
    }

    public String getCan_dial_mobile() {
        return can_dial_mobile;
    }

    public void setCan_dial_mobile(String can_dial_mobile) {
        this.can_dial_mobile = can_dial_mobile;
    }

    public String getOffer() {
        return offer;
    }

    public WaitPriceDetailDataDispatchStatus getDispatch_status() {
        return dispatch_status;
    }

    public void setDispatch_status(WaitPriceDetailDataDispatchStatus dispatch_status) {
        this.dispatch_status = dispatch_status;
    }

    public WaitPriceDetailDataDispatchTips getDispatch_tips() {
        return dispatch_tips;
    }

    public void setDispatch_tips(WaitPriceDetailDataDispatchTips dispatch_tips) {
        this.dispatch_tips = dispatch_tips;
    }

    public List<WaitPriceDetailDataServiceCommitment> getService_commitment() {
        return service_commitment;
    }

    public void setService_commitment(List<WaitPriceDetailDataServiceCommitment> service_commitment) {
        this.service_commitment = service_commitment;
    }

    public WaitPriceDetailDataOrders getOrders() {
        return orders;
    }

    public void setOrders(WaitPriceDetailDataOrders orders) {
        this.orders = orders;
    }
}
