/*
 * Holds submitted identity details as ten plain strings: name, ID number, three ID image
 * references, province, city, county, street address and a merged name. Every accessor stores or
 * returns the value unchanged, with no format, length or null checks. Any validation of the ID
 * number or images has to happen before the setters are called or after the getters return.
 */
package bean.realname_approve;

import java.io.Serializable;

/**
 * 已提交的个人信息
 */
public class ApproveInformationData implements Serializable {
    private String name;
    private String idcard;
    /**
     * The three image fields are independent; setting one leaves the others as they were, so a
     * partial update keeps older values.
     */
    private String idcard_image;
    private String idcard_back_image;
    private String idcard_hand_image;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * Stored separately from province, city and county; nothing here keeps it in step when those
     * change.
     */
    private String merger_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_image() {
        return idcard_image;
    }

    public void setIdcard_image(String idcard_image) {
        this.idcard_image = idcard_image;
    }

    public String getIdcard_back_image() {
        return idcard_back_image;
    }

    public void setIdcard_back_image(String idcard_back_image) {
        this.idcard_back_image = idcard_back_image;
    }

    public String getIdcard_hand_image() {
        return idcard_hand_image;
    }

    public void setIdcard_hand_image(String idcard_hand_image) {
        this.idcard_hand_image = idcard_hand_image;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMerger_name() {
        return merger_name;
    }

    public void setMerger_name(String merger_name) {
        this.merger_name = merger_name;
    }
}
