/*
 * Represents one review: order number, scores, creation time, text, a reply, the related order and
 * the reviewing user. Each has a getter and setter that store and return references unchanged.
 */
package bean.praise;

import java.io.Serializable;

/**
 * 一条评价
 */
public class PraiseDataListData implements Serializable {
    private String orders_sn;
    /**
     * average and the three score fields below are Strings, so any numeric display or sum needs
     * parsing, for example "4.5" to 4.5.
     */
    private String average;
    private String create_time;
    /**
     * describe holds the review text; the reply's text sits under reply.describe with the same
     * field name.
     */
    private String describe;
    private String quality;
    private String speed;
    private String attitude;
    /**
     * Reply, order and reviewer are nested objects that stay null until set, so check each before
     * reading its fields.
     */
    private PraiseDataListDataReply reply;
    private PraiseDataListDataOrders orders;
    private PraiseDataListDataFromUser from_user;

    public String getOrders_sn() {
        return orders_sn;
    }

    public void setOrders_sn(String orders_sn) {
        this.orders_sn = orders_sn;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getAttitude() {
        return attitude;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    public PraiseDataListDataReply getReply() {
        return reply;
    }

    public void setReply(PraiseDataListDataReply reply) {
        this.reply = reply;
    }

    public PraiseDataListDataOrders getOrders() {
        return orders;
    }

    public void setOrders(PraiseDataListDataOrders orders) {
        this.orders = orders;
    }

    public PraiseDataListDataFromUser getFrom_user() {
        return from_user;
    }

    public void setFrom_user(PraiseDataListDataFromUser from_user) {
        this.from_user = from_user;
    }
}
