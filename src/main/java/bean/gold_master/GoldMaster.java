/*
 * Wraps one response with a text status, a list of GoldMasterData entries and a GoldMasterError.
 * The class stores these as set, and it neither checks status nor makes data and error exclusive.
 */
package bean.gold_master;

import java.io.Serializable;
import java.util.List;

public class GoldMaster implements Serializable{

    private String                status;
    private List<GoldMasterData>  data;
    private GoldMasterError       error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoldMasterData> getData() {
        return data;
    }

    public void setData(List<GoldMasterData> data) {
        this.data = data;
    }

    public GoldMasterError getError() {
        return error;
    }

    public void setError(GoldMasterError error) {
        this.error = error;
    }
}
