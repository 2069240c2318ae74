/*
 * Holds one page of reviews with a settable entry list; last_page has only a getter, so nothing
 * here reassigns it.
 */
package bean.praise;

import java.io.Serializable;
import java.util.List;

/**
 * 评价分页
 */
public class PraiseDataList implements Serializable {
    private List<PraiseDataListData> data;
    /**
     * Because it is text, it must be parsed before any page-number comparison.
     */
    private String last_page;//总页数

    public List<PraiseDataListData> getData() {
        return data;
    }

    public void setData(List<PraiseDataListData> data) {
        this.data = data;
    }

    public String getLast_page() {
        return last_page;
    }
}
