/*
 * Holds one image's medium-size URL as plain text, with no format check on what the setter
 * receives.
 */
package bean.price_record;

import java.io.Serializable;

/**
 * 商品图片
 */
public class PriceRecordDataDataOrdersGoodsGoodsImages implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }

    public void setMedium_url(String medium_url) {
        this.medium_url = medium_url;
    }
}
