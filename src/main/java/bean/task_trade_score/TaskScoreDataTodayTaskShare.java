/*
 * Holds the share content for a daily task: a type, title, image, body text and URL, all stored as
 * plain strings. It has the same fields as the lucky-draw share type but is a separate class, so
 * values must be copied field by field to move between them.
 */
package bean.task_trade_score;

import java.io.Serializable;

/**
 * 每日任务的分享内容
 */
public class TaskScoreDataTodayTaskShare implements Serializable {
    private String type;
    private String title;
    private String image;
    private String content;
    private String url;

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
}
