/*
 * Serializable type with no fields or methods of its own.
 */
package bean.gold_master.hp_gold_master;

import java.io.Serializable;

public class HPGoldMasterDataRuleContent implements Serializable{
}
