/*
 * Holds total_page as text alongside one page's list of entries; the total needs parsing before
 * any numeric comparison, and the list is returned by reference.
 */
package bean.score_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细分页
 */
public class ScoreDetailData implements Serializable {
    private String total_page;
    private List<ScoreDetailDataList> list;

    public String getTotal_page() {
        return total_page;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    public List<ScoreDetailDataList> getList() {
        return list;
    }

    public void setList(List<ScoreDetailDataList> list) {
        this.list = list;
    }
}
