/*
 * Wraps one PraiseData payload; setData replaces it and getData returns the same reference.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 评价列表的返回
 */
public class Praise implements Serializable {
    private PraiseData data;

    public PraiseData getData() {
        return data;
    }

    public void setData(PraiseData data) {
        this.data = data;
    }
}
