/*
 * Gold master share reply; the share content is under data.
 */
package bean.gold_master.share_gold_master;

import java.io.Serializable;

/**
 * 金牌师傅分享信息返回
 */
public class ShareGoldMaster implements Serializable {
    private ShareGoldMasterData data;

    public ShareGoldMasterData getData() {
        return data;
    }
}
