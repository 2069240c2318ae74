/*
 * Holds one service commitment attached to a quote: a c_id and a number, both Strings set and read
 * through plain accessors.
 */
package bean.price_bean;

import java.io.Serializable;

/**
 * 报价附带的服务承诺
 */
public class PriceBeanData implements Serializable {
    private String c_id;
    private String number;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
