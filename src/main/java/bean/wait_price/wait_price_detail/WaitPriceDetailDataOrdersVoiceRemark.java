/*
 * Holds an order's voice remark as just the original URL string of the recording, read and written
 * through plain accessors.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 语音备注
 */
public class WaitPriceDetailDataOrdersVoiceRemark implements Serializable {
    private String original_url;

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }
}
