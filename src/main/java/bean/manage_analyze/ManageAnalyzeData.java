/*
 * One analysis row, keyed by month and day strings.
 */
package bean.manage_analyze;

import java.io.Serializable;

/**
 * 经营分析的一行：推送、报价、雇佣订单数
 */
public class ManageAnalyzeData implements Serializable {
    private String month;
    private String day;
    /**
     * The three counts are strings, so they must be parsed before any arithmetic.
     */
    private String push_number;
    private String offer_number;
    private String hire_number;

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getPush_number() {
        return push_number;
    }

    public String getOffer_number() {
        return offer_number;
    }

    public String getHire_number() {
        return hire_number;
    }
}
