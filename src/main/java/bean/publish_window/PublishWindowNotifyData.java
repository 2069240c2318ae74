/*
 * Holds the content fields of one popup: text fields for type, title, image, content, url, SMS
 * link, share image, tips, money and red packet, plus a list of share ways. All values are stored
 * and returned as plain strings with no parsing or checks, so amounts stay text.
 */
package bean.publish_window;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * notify弹窗的内容
 */
public class PublishWindowNotifyData implements Serializable {
    private String type;
    private String title;
    private String image;
    private String content;
    private String url;
    private String sms_link;
    private String share_image;
    private String tips;
    /**
     * Amount kept as text; summing or comparing it needs a parse first.
     */
    private String money;
    private String red_packet;
    /**
     * Starts as an empty list, so getShare_way returns an empty list rather than null until
     * setShare_way replaces it; passing null to the setter brings null back. The returned list is
     * the field itself, so adding to it changes this object.
     */
    private List<String> share_way = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSms_link() {
        return sms_link;
    }

    public void setSms_link(String sms_link) {
        this.sms_link = sms_link;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(String red_packet) {
        this.red_packet = red_packet;
    }

    public List<String> getShare_way() {
        return share_way;
    }

    public void setShare_way(List<String> share_way) {
        this.share_way = share_way;
    }
}
