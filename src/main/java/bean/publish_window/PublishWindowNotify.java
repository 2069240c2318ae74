/*
 * Holds a popup's outer type, its alert text and a nested data object with the popup content. The
 * outer type field is separate from the type field inside the data object, and nothing keeps the
 * two equal.
 */
package bean.publish_window;

import java.io.Serializable;

/**
 * 返回中的notify弹窗
 */
public class PublishWindowNotify implements Serializable {
    private String type;
    private String alert;
    private PublishWindowNotifyData data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public PublishWindowNotifyData getData() {
        return data;
    }

    public void setData(PublishWindowNotifyData data) {
        this.data = data;
    }
}
