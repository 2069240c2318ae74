/*
 * Collects the values for submitting a quote: token, order number, price, remark, two time values
 * and a list of service commitments, all filled through setters. Every accessor stores or returns
 * the reference unchanged, so no field is validated or copied.
 */
package bean.price_bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交报价的请求体(json)
 */
public class PriceBean implements Serializable {
    private String token;
    private String orders_sn;
    /**
     * money is a String, so an amount such as "120.00" is kept exactly as given, with no format
     * check.
     */
    private String money;
    private String remark;
    /**
     * Both time fields are plain Strings whose format is whatever the caller sets.
     */
    private String offer_expiry_time;
    private String fastest_time;
    /**
     * setService_commitment keeps the caller's list itself, so entries added afterwards still
     * change this request.
     */
    private List<PriceBeanData> service_commitment;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOffer_expiry_time() {
        return offer_expiry_time;
    }

    public void setOffer_expiry_time(String offer_expiry_time) {
        this.offer_expiry_time = offer_expiry_time;
    }

    public String getFastest_time() {
        return fastest_time;
    }

    public void setFastest_time(String fastest_time) {
        this.fastest_time = fastest_time;
    }

    public List<PriceBeanData> getService_commitment() {
        return service_commitment;
    }

    public void setService_commitment(List<PriceBeanData> service_commitment) {
        this.service_commitment = service_commitment;
    }
}
