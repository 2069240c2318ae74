/*
 * Pairs a TeamData payload, read through getData, with a PublishWindowNotify set through
 * setNotify.
 */
package bean.orders_center.invite_master;

import bean.publish_window.PublishWindowNotify;
import bean.team.TeamData;

import java.io.Serializable;

/**
 * 邀请师傅列表返回
 */
public class InviteMaster implements Serializable {
    /**
     * Java serialization of this object includes both referenced objects, so each must be
     * serializable when non-null.
     */
    private PublishWindowNotify notify;
    private TeamData data;

    public void setNotify(PublishWindowNotify notify) {
        this.notify = notify;
    }

    public TeamData getData() {
        return data;
    }
}
