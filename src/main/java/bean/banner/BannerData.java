/*
 * One carousel slide; title, image, link and event can be read, and all six fields have setters.
 */
package bean.banner;

import java.io.Serializable;

/**
 * 一张轮播图
 */
public class BannerData implements Serializable {
    /**
     * id and type can be set but not read back, since this class gives them no getters.
     */
    private String id;
    private String title;
    private String type;
    private String image;
    private String link;
    private String event;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
