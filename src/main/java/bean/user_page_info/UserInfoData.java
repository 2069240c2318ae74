/*
 * Holds a large profile record: flags and statuses, scores and appraisal counts, money amounts,
 * identity fields, audit results, and several nested objects and lists. It has no logic beyond
 * getters and setters. Each setter stores its argument unchanged and each getter returns the
 * stored reference, so lists are shared with callers, not copied. Every scalar, including counts,
 * rates, amounts and times, is a String, so parsing, defaults and checks fall to whoever reads
 * them.
 */
package bean.user_page_info;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and any
 * added, removed or retyped field changes it. Serializing also needs every non-null nested object
 * and list element to be Serializable, or NotSerializableException is thrown.
 */
public class UserInfoData implements Serializable{
    /**
     * Flag-like values held as text; the setters accept any string, so "1", "true" or null are all
     * kept as given.
     */
    private String is_gold_medal_artisan;
    private String is_proprietary_artisan;
    private String noCompleteTask;
    /**
     * Set apart from is_gold_medal_artisan; nothing here keeps the flag and this status
     * consistent.
     */
    private String gold_medal_artisan_status;
    /**
     * is_sign and sign_point are independent, so setting one neither sets nor clears the other.
     */
    private String is_sign;
    private String  sign_point;
    /**
     * The list passed to setMark_user is the same instance getMark_user returns, so edits made
     * outside show up here.
     */
    private List<UserInfoDataMarkUser> mark_user;
    /**
     * Holds plain strings, separate from userInfoDataGetOrdersList below, which holds typed
     * entries. The two are set independently and nothing keeps them in step.
     */
    private List<String> getOrdersList;
    /**
     * Each nested object and list from here on stays null until its setter is called, so readers
     * must check before dereferencing.
     */
    private UserInfoDataUser userInfoDataUser;
    private List<UserInfoDataGetOrders> userInfoDataGetOrdersList;
    private UserInfoDataServiceCity userInfoDataServiceCity;
    private UserInfoDataServiceTypeGroup userInfoDataServiceTypeGroup;
    private UserInfoDataArtisanWallet userInfoDataArtisanWallet;
    private List<UserInfoDataArtisanBusinessArea> userInfoDataArtisanBusinessAreaList;
    private List<UserInfoDataArtisanServiceCategory> userInfoDataArtisanServiceCategoryList;
    private UserInfoDataIsBusy userInfoDataIsBusy;
    private List<UserInfoDataServiceArea> userInfoDataServiceAreaList;
    private List<UserInfoDataArtisanCarType> userInfoDataArtisanCarTypeList;
    /**
     * id and user_id are separate fields with their own accessors; nothing here links one to the
     * other.
     */
    private String id;

    private String is_offline_pay;

    /**
     * Kept apart from userInfoDataServiceTypeGroup; setting one does not update the other, so the
     * two can disagree.
     */
    private String  service_type_group_id;

    /**
     * total_score and the three per-aspect scores below are all text. Nothing here derives the
     * total from them, so each must be updated on its own.
     */
    private String total_score;

    private String tonnage;

    private String waybill_number;

    /**
     * The appraisal counts are text. Integer.parseInt("12") gives 12, but null or "" throws
     * NumberFormatException, so readers need a default for unset values.
     */
    private  String good_appraise;
    private String medium_appraise;
    private String bad_appraise;
    private String reply;
    private String certification;
    private String good_appraise_rate;
    private String quality_score;
    private String attitude_score;
    private String speed_score;
    private String complain_number;
    /**
     * Times are text in whatever format was set; no parsing or ordering is enforced between
     * create_time, update_time and delete_time.
     */
    private String create_time;
    private String update_time;

    private String notify_type;

    private  String user_id;

    private String intro;

    private String audit_reason;

    /**
     * Amounts kept as text are not rounded here. Parsing them with new BigDecimal("0.10") keeps
     * the value exact, whereas Double.parseDouble gives the nearest binary fraction.
     */
    private String earnest_money;

    private  String lately_amount;

    private String trading_amount;

    /**
     * idcard and the two image fields are set one at a time and are never checked together.
     */
    private String idcard;

    private  String idcard_image;

    private String idcard_back_image;

    private String delete_time;

    /**
     * Held as text; nothing in this class applies it to the amounts above.
     */
    private String extract_rate;

    private String reject_reason;

    /**
     * source and entry_time are free text; no allowed set or format is enforced here.
     */
    private String source;
    private String entry_time;
    /**
     * Each of these four fields has a matching _reason field below. The pairs are stored
     * separately, so setting a status neither fills nor clears its reason.
     */
    private String auth_service_area;
    private String auth_service_category;
    private String auth_base_info;
    private String auth_real_info;
    private String auth_service_area_reason;
    private String auth_service_category_reason;
    private String auth_base_info_reason;
    private String auth_real_info_reason;


    /**
     * Accessor names add get/set to the snake_case field name. Bean introspection decapitalizes
     * "Is_gold_medal_artisan" back to the property is_gold_medal_artisan, matching the field.
     */
    public String getIs_gold_medal_artisan() {
        return is_gold_medal_artisan;
    }

    public void setIs_gold_medal_artisan(String is_gold_medal_artisan) {
        this.is_gold_medal_artisan = is_gold_medal_artisan;
    }

    public String getIs_proprietary_artisan() {
        return is_proprietary_artisan;
    }

    public void setIs_proprietary_artisan(String is_proprietary_artisan) {
        this.is_proprietary_artisan = is_proprietary_artisan;
    }

    public String getNoCompleteTask() {
        return noCompleteTask;
    }

    public void setNoCompleteTask(String noCompleteTask) {
        this.noCompleteTask = noCompleteTask;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getSign_point() {
        return sign_point;
    }

    public void setSign_point(String sign_point) {
        this.sign_point = sign_point;
    }

    /**
     * Returns the stored list itself, or null if setMark_user was never called; changing it
     * changes this object.
     */
    public List<UserInfoDataMarkUser> getMark_user() {
        return mark_user;
    }

    public String getGold_medal_artisan_status() {
        return gold_medal_artisan_status;
    }

    public void setGold_medal_artisan_status(String gold_medal_artisan_status) {
        this.gold_medal_artisan_status = gold_medal_artisan_status;
    }

    public void setMark_user(List<UserInfoDataMarkUser> mark_user) {
        this.mark_user = mark_user;
    }

    /**
     * Introspection reads getGetOrdersList/setGetOrdersList as a property named getOrdersList,
     * matching the field name.
     */
    public void setGetOrdersList(List<String> getOrdersList) {
        this.getOrdersList = getOrdersList;
    }

    public List<String> getGetOrdersList() {
        return getOrdersList;
    }

    /**
     * Nested-object setters keep the reference given, so later changes to that object made
     * elsewhere are visible here.
     */
    public void setUserInfoDataServiceTypeGroup(UserInfoDataServiceTypeGroup userInfoDataServiceTypeGroup) {
        this.userInfoDataServiceTypeGroup = userInfoDataServiceTypeGroup;
    }

    public UserInfoDataServiceTypeGroup getUserInfoDataServiceTypeGroup() {
        return userInfoDataServiceTypeGroup;
    }

    public void setUserInfoDataArtisanWallet(UserInfoDataArtisanWallet userInfoDataArtisanWallet) {
        this.userInfoDataArtisanWallet = userInfoDataArtisanWallet;
    }

    public UserInfoDataArtisanWallet getUserInfoDataArtisanWallet() {
        return userInfoDataArtisanWallet;
    }

    public void setUserInfoDataArtisanBusinessAreaList(List<UserInfoDataArtisanBusinessArea> userInfoDataArtisanBusinessAreaList) {
        this.userInfoDataArtisanBusinessAreaList = userInfoDataArtisanBusinessAreaList;
    }

    public List<UserInfoDataArtisanBusinessArea> getUserInfoDataArtisanBusinessAreaList() {
        return userInfoDataArtisanBusinessAreaList;
    }

    public void setUserInfoDataArtisanServiceCategoryList(List<UserInfoDataArtisanServiceCategory> userInfoDataArtisanServiceCategoryList) {
        this.userInfoDataArtisanServiceCategoryList = userInfoDataArtisanServiceCategoryList;
    }

    public List<UserInfoDataArtisanServiceCategory> getUserInfoDataArtisanServiceCategoryList() {
        return userInfoDataArtisanServiceCategoryList;
    }

    public List<UserInfoDataServiceArea> getUserInfoDataServiceAreaList() {
        return userInfoDataServiceAreaList;
    }

    public void setUserInfoDataServiceAreaList(List<UserInfoDataServiceArea> userInfoDataServiceAreaList) {
        this.userInfoDataServiceAreaList = userInfoDataServiceAreaList;
    }

    public void setUserInfoDataArtisanCarTypeList(List<UserInfoDataArtisanCarType> userInfoDataArtisanCarTypeList) {
        this.userInfoDataArtisanCarTypeList = userInfoDataArtisanCarTypeList;
    }

    public List<UserInfoDataArtisanCarType> getUserInfoDataArtisanCarTypeList() {
        return userInfoDataArtisanCarTypeList;
    }

    public UserInfoDataUser getUserInfoDataUser() {
        return userInfoDataUser;
    }

    public void setUserInfoDataUser(UserInfoDataUser userInfoDataUser) {
        this.userInfoDataUser = userInfoDataUser;
    }

    public void setUserInfoDataGetOrdersList(List<UserInfoDataGetOrders> userInfoDataGetOrdersList) {
        this.userInfoDataGetOrdersList = userInfoDataGetOrdersList;
    }

    /**
     * Reaches the typed order list, not getOrdersList; the two getters read different fields.
     */
    public List<UserInfoDataGetOrders> getUserInfoDataGetOrdersList() {
        return userInfoDataGetOrdersList;
    }

    public void setUserInfoDataServiceCity(UserInfoDataServiceCity userInfoDataServiceCity) {
        this.userInfoDataServiceCity = userInfoDataServiceCity;
    }

    public UserInfoDataServiceCity getUserInfoDataServiceCity() {
        return userInfoDataServiceCity;
    }

    public void setUserInfoDataIsBusy(UserInfoDataIsBusy userInfoDataIsBusy) {
        this.userInfoDataIsBusy = userInfoDataIsBusy;
    }

    public UserInfoDataIsBusy getUserInfoDataIsBusy() {
        return userInfoDataIsBusy;
    }

    /**
     * Returns null until setId is called; an empty string is kept as given, not turned into null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_offline_pay() {
        return is_offline_pay;
    }

    public void setIs_offline_pay(String is_offline_pay) {
        this.is_offline_pay = is_offline_pay;
    }

    public String getService_type_group_id() {
        return service_type_group_id;
    }

    public void setService_type_group_id(String service_type_group_id) {
        this.service_type_group_id = service_type_group_id;
    }

    public String getTonnage() {
        return tonnage;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public String getTotal_score() {
        return total_score;
    }

    /**
     * Accepts any string; values such as "-1" or "abc" are kept unchanged, with no range check.
     */
    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getWaybill_number() {
        return waybill_number;
    }

    public void setWaybill_number(String waybill_number) {
        this.waybill_number = waybill_number;
    }

    public String getGood_appraise() {
        return good_appraise;
    }

    public void setGood_appraise(String good_appraise) {
        this.good_appraise = good_appraise;
    }

    public String getMedium_appraise() {
        return medium_appraise;
    }

    public void setMedium_appraise(String medium_appraise) {
        this.medium_appraise = medium_appraise;
    }

    public String getBad_appraise() {
        return bad_appraise;
    }

    public void setBad_appraise(String bad_appraise) {
        this.bad_appraise = bad_appraise;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    /**
     * Returns the stored rate string; it is not recomputed from the good, medium and bad appraisal
     * counts.
     */
    public String getGood_appraise_rate() {
        return good_appraise_rate;
    }

    public void setGood_appraise_rate(String good_appraise_rate) {
        this.good_appraise_rate = good_appraise_rate;
    }

    public String getQuality_score() {
        return quality_score;
    }

    public void setQuality_score(String quality_score) {
        this.quality_score = quality_score;
    }

    public String getAttitude_score() {
        return attitude_score;
    }

    public void setAttitude_score(String attitude_score) {
        this.attitude_score = attitude_score;
    }

    public String getSpeed_score() {
        return speed_score;
    }

    public void setSpeed_score(String speed_score) {
        this.speed_score = speed_score;
    }

    public String getComplain_number() {
        return complain_number;
    }

    public void setComplain_number(String complain_number) {
        this.complain_number = complain_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }

    public String getEarnest_money() {
        return earnest_money;
    }

    /**
     * Stores the amount text unchanged, with no sign, scale or format check.
     */
    public void setEarnest_money(String earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getLately_amount() {
        return lately_amount;
    }

    public void setLately_amount(String lately_amount) {
        this.lately_amount = lately_amount;
    }

    public String getTrading_amount() {
        return trading_amount;
    }

    public void setTrading_amount(String trading_amount) {
        this.trading_amount = trading_amount;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Stores the string unchanged; no format or length check is applied.
     */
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

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getExtract_rate() {
        return extract_rate;
    }

    public void setExtract_rate(String extract_rate) {
        this.extract_rate = extract_rate;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getAuth_service_area() {
        return auth_service_area;
    }

    /**
     * Changes only the status; auth_service_area_reason keeps its old value until its own setter
     * is called.
     */
    public void setAuth_service_area(String auth_service_area) {
        this.auth_service_area = auth_service_area;
    }

    public String getAuth_service_category() {
        return auth_service_category;
    }

    public void setAuth_service_category(String auth_service_category) {
        this.auth_service_category = auth_service_category;
    }

    public String getAuth_base_info() {
        return auth_base_info;
    }

    public void setAuth_base_info(String auth_base_info) {
        this.auth_base_info = auth_base_info;
    }

    public String getAuth_real_info() {
        return auth_real_info;
    }

    public void setAuth_real_info(String auth_real_info) {
        this.auth_real_info = auth_real_info;
    }

    public String getAuth_service_area_reason() {
        return auth_service_area_reason;
    }

    public void setAuth_service_area_reason(String auth_service_area_reason) {
        this.auth_service_area_reason = auth_service_area_reason;
    }

    public String getAuth_service_category_reason() {
        return auth_service_category_reason;
    }

    public void setAuth_service_category_reason(String auth_service_category_reason) {
        this.auth_service_category_reason = auth_service_category_reason;
    }

    public String getAuth_base_info_reason() {
        return auth_base_info_reason;
    }

    public void setAuth_base_info_reason(String auth_base_info_reason) {
        this.auth_base_info_reason = auth_base_info_reason;
    }

    public String getAuth_real_info_reason() {
        return auth_real_info_reason;
    }

    /**
     * Like the other reason setters, this overwrites the earlier value, null included.
     */
    public void setAuth_real_info_reason(String auth_real_info_reason) {
        this.auth_real_info_reason = auth_real_info_reason;
    }
}
