/*
 * Represents one tag attached to an order: a tag_id string, the tag itself as a key and a name,
 * and optional extra attributes holding a price and text lines.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 订单标签
 */
public class WaitPriceDetailDataOrdersOrdersTag implements Serializable {
    /**
     * tag_id is stored beside tag and is not checked against tag.key here, so the two can
     * disagree.
     */
    private String tag_id;
    private WaitPriceDetailDataOrdersOrdersTagTag tag;
    private WaitPriceDetailDataOrdersOrdersTagTagAttr tag_attr;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public WaitPriceDetailDataOrdersOrdersTagTag getTag() {
        return tag;
    }

    public void setTag(WaitPriceDetailDataOrdersOrdersTagTag tag) {
        this.tag = tag;
    }

    public WaitPriceDetailDataOrdersOrdersTagTagAttr getTag_attr() {
        return tag_attr;
    }

    public void setTag_attr(WaitPriceDetailDataOrdersOrdersTagTagAttr tag_attr) {
        this.tag_attr = tag_attr;
    }
}
