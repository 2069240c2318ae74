/*
 * One page of feedback entries, with the total page count kept as a string.
 */
package bean.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈记录分页
 */
public class FeedBackHistoryData implements Serializable {
    private List<FeedBackHistoryDataData> data;
    private String last_page;//总页数

    public List<FeedBackHistoryDataData> getData() {
        return data;
    }

    public String getLast_page() {
        return last_page;
    }
}
