/*
 * Holds the red-packet popup content as two strings, red_packet and money; money is kept as text,
 * so callers must parse it before any arithmetic.
 */
package bean.wait_price.submit_price;

import java.io.Serializable;

/**
 * 红包弹窗的内容
 */
public class SubmitPriceDataNotifyData implements Serializable {
    private String red_packet;
    private String money;

    public String getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(String red_packet) {
        this.red_packet = red_packet;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
