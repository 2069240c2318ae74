/*
 * Carries one credit report: total score, credit title and evaluation date as text, plus a list of
 * log entries and a paging object. It only stores and returns these values, and each getter hands
 * back the stored reference rather than a copy.
 */
package bean.credit_log;

import java.io.Serializable;
import java.util.List;

public class CreditLogData implements Serializable{

    private String           credit_score;//总分
    private String           credit_title;//信用等级
    private String           evaluation_date;//评估日期
    /**
     * Null until setLog is called, since no empty list is created by default; setLog keeps the
     * caller's list, so edits to it show through getLog.
     */
    private List<CreditLogDataLog> log;
    private CreditLogDataPage page;

    public CreditLogDataPage getPage() {
        return page;
    }

    public void setPage(CreditLogDataPage page) {
        this.page = page;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public void setCredit_score(String credit_score) {
        this.credit_score = credit_score;
    }

    public String getCredit_title() {
        return credit_title;
    }

    public void setCredit_title(String credit_title) {
        this.credit_title = credit_title;
    }

    public String getEvaluation_date() {
        return evaluation_date;
    }

    public void setEvaluation_date(String evaluation_date) {
        this.evaluation_date = evaluation_date;
    }

    public List<CreditLogDataLog> getLog() {
        return log;
    }

    public void setLog(List<CreditLogDataLog> log) {
        this.log = log;
    }
}
