/*
 * Carries commission details for an order: a mobile number, a store name and a commission rate,
 * each held as a string and returned as given.
 */
package bean.task_order_pick;

import java.io.Serializable;

/**
 * 订单提成信息
 */
public class TaskOrderPickData implements Serializable {
    private String mobile;
    private String store_name;
    /**
     * The rate is text, not a number, so any arithmetic on it must parse it first, and a null or
     * non-numeric value fails at that parse.
     */
    private String commission_rate;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }
}
