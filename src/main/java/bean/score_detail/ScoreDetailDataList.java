/*
 * Holds one score entry's title, create_time, number and type as strings, each with a plain getter
 * and setter and no checks.
 */
package bean.score_detail;

import java.io.Serializable;

/**
 * 一条积分明细
 */
public class ScoreDetailDataList implements Serializable {
    private String title;
    private String create_time;
    /**
     * The amount is held as text with no parsing, so arithmetic needs a conversion that handles
     * null.
     */
    private String number;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
