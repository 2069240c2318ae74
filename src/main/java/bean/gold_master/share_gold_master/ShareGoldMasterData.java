/*
 * Share content for gold master: type, title, content, link url and two images, all as read-only
 * strings.
 */
package bean.gold_master.share_gold_master;

import java.io.Serializable;

/**
 * 分享内容
 */
public class ShareGoldMasterData implements Serializable {
    private String type;
    private String title;
    private String image;
    private String content;
    private String url;
    /**
     * share_image is kept apart from image, so the two can differ.
     */
    private String share_image;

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

    public String getShare_image() {
        return share_image;
    }
}
