/*
 * Holds the text of a reply to a review, settable and readable through plain accessors.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 评价的回复
 */
public class PraiseDataListDataReply implements Serializable {
    private String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
