/*
 * Wraps a list of question and answer entries, returned by reference from the getter.
 */
package bean.score_rule;

import java.io.Serializable;
import java.util.List;

/**
 * 积分规则的返回
 */
public class ScoreRule implements Serializable {
    private List<ScoreRuleData> data;

    public List<ScoreRuleData> getData() {
        return data;
    }

    public void setData(List<ScoreRuleData> data) {
        this.data = data;
    }
}
