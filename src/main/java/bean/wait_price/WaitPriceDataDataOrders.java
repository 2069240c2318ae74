/*
 * Describes the order behind a task awaiting a price: string fields for number, type, commission
 * flag and rate, order and price values, and a monthly-settlement flag, plus nested category, type
 * groups, goods, storehouse, county and store. All values are strings or nested types, and every
 * one is null until set, so display code must check each level before reading. No method here
 * derives anything; parsing and any combining of these values happen in the code that reads them.
 */
package bean.wait_price;

import java.io.Serializable;
import java.util.List;

/**
 * 待报价任务的订单
 */
public class WaitPriceDataDataOrders implements Serializable {
    private String orders_sn;
    private String orders_type;
    /**
     * is_commission is a string flag, not a boolean, so callers must compare its text; a null
     * value matches no expected text.
     */
    private String is_commission;
    /**
     * The commission rate is text, so computing a commission needs it parsed first, and a null or
     * non-numeric value fails at that parse.
     */
    private String commission_rate;
    private String good_orders;
    /**
     * The price is text; summing or formatting it as money needs parsing, and any rounding is up
     * to the caller.
     */
    private String artisan_price;
    private String month_clear;
    private WaitPriceDataDataOrdersServiceCategory service_category;
    /**
     * service_type_group and goods are lists that may be null or empty, so iterating code must
     * guard against both cases.
     */
    private List<WaitPriceDataDataOrdersServiceTypeGroup> service_type_group;
    private List<WaitPriceDataDataOrdersGoods> goods;
    /**
     * Both the storehouse and the order have a county, held as two different classes, so code
     * wanting a location must choose which one it reads.
     */
    private WaitPriceDataDataOrdersStorehouse storehouse;
    private WaitPriceDataDataOrdersCounty county;
    private WaitPriceDataDataOrdersStore store;

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public String getOrders_type() {
        return orders_type;
    }

    public void setOrders_type(String orders_type) {
        this.orders_type = orders_type;
    }

    public String getIs_commission() {
        return is_commission;
    }

    public void setIs_commission(String is_commission) {
        this.is_commission = is_commission;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getGood_orders() {
        return good_orders;
    }

    public void setGood_orders(String good_orders) {
        this.good_orders = good_orders;
    }

    public String getArtisan_price() {
        return artisan_price;
    }

    public void setArtisan_price(String artisan_price) {
        this.artisan_price = artisan_price;
    }

    public String getMonth_clear() {
        return month_clear;
    }

    public void setMonth_clear(String month_clear) {
        this.month_clear = month_clear;
    }

    public WaitPriceDataDataOrdersServiceCategory getService_category() {
        return service_category;
    }

    public void setService_category(WaitPriceDataDataOrdersServiceCategory service_category) {
        this.service_category = service_category;
    }

    public List<WaitPriceDataDataOrdersServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public void setService_type_group(List<WaitPriceDataDataOrdersServiceTypeGroup> service_type_group) {
        this.service_type_group = service_type_group;
    }

    public List<WaitPriceDataDataOrdersGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<WaitPriceDataDataOrdersGoods> goods) {
        this.goods = goods;
    }

    public WaitPriceDataDataOrdersStorehouse getStorehouse() {
        return storehouse;
    }

    public void setStorehouse(WaitPriceDataDataOrdersStorehouse storehouse) {
        this.storehouse = storehouse;
    }

    public WaitPriceDataDataOrdersCounty getCounty() {
        return county;
    }

    public void setCounty(WaitPriceDataDataOrdersCounty county) {
        this.county = county;
    }

    public WaitPriceDataDataOrdersStore getStore() {
        return store;
    }

    public void setStore(WaitPriceDataDataOrdersStore store) {
        this.store = store;
    }
}
