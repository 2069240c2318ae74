/*
 * One complaint image, exposed only through its medium_url address.
 */
package bean.complaint;

import java.io.Serializable;

/**
 * 投诉图片
 */
public class ComplaintDataDataImages implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }
}
