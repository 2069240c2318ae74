/*
 * Holds a tag's extra attributes: a price kept as text and a list of text lines returned without
 * copying, so edits made by callers reach this object.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 标签的附加属性
 */
public class WaitPriceDetailDataOrdersOrdersTagTagAttr implements Serializable {
    private String price;
    private List<String> texts;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
