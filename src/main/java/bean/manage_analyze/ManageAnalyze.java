/*
 * Business analysis reply: a list of rows under data.
 */
package bean.manage_analyze;

import java.io.Serializable;
import java.util.List;

/**
 * 经营分析返回
 */
public class ManageAnalyze implements Serializable {
    private List<ManageAnalyzeData> data;

    public List<ManageAnalyzeData> getData() {
        return data;
    }
}
