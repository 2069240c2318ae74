/*
 * Totals for one month, identified by year and month strings.
 */
package bean.mine_wallet;

import java.io.Serializable;

/**
 * 一个月的收入、支出合计
 */
public class MonthBillData implements Serializable {
    private String year;
    private String month;
    /**
     * income and expend are strings, not numbers.
     */
    private String income;
    private String expend;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }
}
