/*
 * One feedback image, exposed only through medium_url.
 */
package bean.feedback;

import java.io.Serializable;

/**
 * 反馈图片
 */
public class FeedBackHistoryDataDataImage implements Serializable {
    private String medium_url;

    public String getMedium_url() {
        return medium_url;
    }
}
