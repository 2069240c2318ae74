/*
 * Holds quoting notes as a title and a list of content lines; getContent returns the stored list
 * itself, so edits made by callers change this object's lines.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 报价注意事项
 */
public class WaitPriceDetailDataDispatchTips implements Serializable {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
