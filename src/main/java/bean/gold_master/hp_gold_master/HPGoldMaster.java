/*
 * Gold master home page reply; its content is under data.
 */
package bean.gold_master.hp_gold_master;

import java.io.Serializable;

/**
 * 金牌师傅首页返回
 */
public class HPGoldMaster implements Serializable {
    private HPGoldMasterData data;

    public HPGoldMasterData getData() {
        return data;
    }
}
