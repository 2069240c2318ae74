/*
 * Holds one goods image as two URL strings, a medium-size one and the original; either may be
 * null, and nothing here uses one as a fallback for the other.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 商品图片
 */
public class WaitPriceDetailDataOrdersGoodsGoodsImages implements Serializable {
    private String medium_url;
    private String original_url;

    public String getMedium_url() {
        return medium_url;
    }

    public void setMedium_url(String medium_url) {
        this.medium_url = medium_url;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }
}
