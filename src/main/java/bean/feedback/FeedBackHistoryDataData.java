/*
 * One feedback entry: its text, its creation time and any number of images, each of which gives a
 * medium_url.
 */
package bean.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * 一条意见反馈
 */
public class FeedBackHistoryDataData implements Serializable {
    private String content;
    private String create_time;
    private List<FeedBackHistoryDataDataImage> image;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<FeedBackHistoryDataDataImage> getImage() {
        return image;
    }
}
