/*
 * Holds share type, title, image, content and url as five read-only strings; with no setters they
 * are filled only by reflection or deserialization.
 */
package bean.share;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareInfoData implements Serializable {
    private String type;
    private String title;
    private String image;
    private String content;
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
