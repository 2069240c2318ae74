/*
 * Holds a total count, an award text and a list of rule entries as plain stored values, with no
 * parsing of count.
 */
package bean.gold_master.hp_gold_master;

import java.io.Serializable;
import java.util.List;

public class HPGoldMasterData implements Serializable{

    private String                    count;//总分
    private String                    award;//奖励
    /**
     * The list is kept by reference and stays null until setRule runs.
     */
    private List<HPGoldMasterDataRule> rule;//规则数组

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public List<HPGoldMasterDataRule> getRule() {
        return rule;
    }

    public void setRule(List<HPGoldMasterDataRule> rule) {
        this.rule = rule;
    }
}
