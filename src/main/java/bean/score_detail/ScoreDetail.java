/*
 * Wraps one page of score detail data behind a plain getter and setter.
 */
package bean.score_detail;

import java.io.Serializable;

/**
 * 积分明细的返回
 */
public class ScoreDetail implements Serializable {
    private ScoreDetailData data;

    public ScoreDetailData getData() {
        return data;
    }

    public void setData(ScoreDetailData data) {
        this.data = data;
    }
}
