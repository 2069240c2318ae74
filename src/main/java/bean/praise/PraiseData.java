/*
 * Adds one nesting level, so the review page sits under list rather than directly under data.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 评价列表返回的data
 */
public class PraiseData implements Serializable {
    private PraiseDataList list;

    public PraiseDataList getList() {
        return list;
    }

    public void setList(PraiseDataList list) {
        this.list = list;
    }
}
