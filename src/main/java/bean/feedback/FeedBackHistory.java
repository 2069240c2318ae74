/*
 * Feedback history reply; the page of entries is under data.
 */
package bean.feedback;

import java.io.Serializable;

/**
 * 意见反馈记录返回
 */
public class FeedBackHistory implements Serializable {
    private FeedBackHistoryData data;

    public FeedBackHistoryData getData() {
        return data;
    }
}
