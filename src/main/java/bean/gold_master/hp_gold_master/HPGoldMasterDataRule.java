/*
 * One rule section: a title followed by a list of content lines.
 */
package bean.gold_master.hp_gold_master;

import java.io.Serializable;
import java.util.List;

/**
 * 一条活动规则
 */
public class HPGoldMasterDataRule implements Serializable {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public List<String> getContent() {
        return content;
    }
}
