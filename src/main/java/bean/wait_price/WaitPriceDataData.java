/*
 * Describes one task awaiting a price: an order number, expiry time, a dial-permission string, a
 * countdown value and the nested order details.
 */
package bean.wait_price;

import java.io.Serializable;

/**
 * 一条待报价任务
 */
public class WaitPriceDataData implements Serializable {
    private String orders_sn;
    /**
     * The expiry time is text; turning it into a duration means parsing it in whatever format it
     * arrives in.
     */
    private String expiry_time;
    private String can_dial_mobile;
    /**
     * It is the only primitive field in this group, so it defaults to 0 rather than null and never
     * needs a null check.
     */
    private long countTime;
    private WaitPriceDataDataOrders orders;

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public String getCan_dial_mobile() {
        return can_dial_mobile;
    }

    public void setCan_dial_mobile(String can_dial_mobile) {
        this.can_dial_mobile = can_dial_mobile;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public WaitPriceDataDataOrders getOrders() {
        return orders;
    }

    public void setOrders(WaitPriceDataDataOrders orders) {
        this.orders = orders;
    }
}
