/*
 * Wraps one data object with the submitted details; the getter returns null until setData or
 * deserialization fills it.
 */
package bean.realname_approve;

import java.io.Serializable;

/**
 * 实名认证信息的返回
 */
public class ApproveInformation implements Serializable {
    private ApproveInformationData data;

    public ApproveInformationData getData() {
        return data;
    }

    public void setData(ApproveInformationData data) {
        this.data = data;
    }
}
