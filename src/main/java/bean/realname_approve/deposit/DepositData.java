/*
 * Groups the deposit details: a nested artisan info object, an assure text, a list of article
 * strings and a list of selectable amounts. Both lists are stored and returned by reference, and
 * every field is null until set.
 */
package bean.realname_approve.deposit;

import java.io.Serializable;
import java.util.List;

/**
 * 保证金信息
 */
public class DepositData implements Serializable {
    private DepositDataArtisanInfo artisan_info;
    private String assure;
    private List<String> apply_article;
    /**
     * Amounts arrive as text in each entry's value field; parse before arithmetic.
     */
    private List<DepositDataMoneyList> money_list;

    public DepositDataArtisanInfo getArtisan_info() {
        return artisan_info;
    }

    public void setArtisan_info(DepositDataArtisanInfo artisan_info) {
        this.artisan_info = artisan_info;
    }

    public String getAssure() {
        return assure;
    }

    public void setAssure(String assure) {
        this.assure = assure;
    }

    public List<String> getApply_article() {
        return apply_article;
    }

    public void setApply_article(List<String> apply_article) {
        this.apply_article = apply_article;
    }

    public List<DepositDataMoneyList> getMoney_list() {
        return money_list;
    }

    public void setMoney_list(List<DepositDataMoneyList> money_list) {
        this.money_list = money_list;
    }
}
