/*
 * Models the order inside a pending-quote detail: type, artisan price, monthly settlement flag,
 * contact and customer details, delivery address, agreed time, deadline, elevator and floor,
 * merchant remark, a block of logistics pickup fields, and nested beans for status, category,
 * service types, tags, goods, regions, storehouse and voice remark. Three parallel address groups
 * exist: delivery (province, city, county, address, house_number), logistics pickup (the
 * logistics_ fields) and storehouse (its own nested bean). Each value is stored and returned
 * unchanged by its accessor pair, and nothing is validated or converted, so every price, time and
 * flag arrives as text.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;
import java.util.List;

/**
 * 详情中的订单
 */
public class WaitPriceDetailDataOrders implements Serializable {
    /**
     * orders_type is free text here; any branching on it happens in callers, and a null or unknown
     * type is not rejected by this class.
     */
    private String orders_type;
    /**
     * Kept as a String like every other amount in this bean; parse it before comparing or summing,
     * because string order differs from numeric order, e.g. "100" sorts before "20".
     */
    private String artisan_price;
    /**
     * month_clear, elevator and logistics_arrived are flags held as strings; which values they may
     * take is not defined in this class.
     */
    private String month_clear;
    /**
     * contact_name and customer_name are stored separately; nothing here falls back from one to
     * the other when one of them is null.
     */
    private String contact_name;
    private String customer_name;
    /**
     * customer_mobile is kept as text, so leading zeros or a prefix survive untouched, and no
     * format check is made.
     */
    private String customer_mobile;
    private String address;
    private String house_number;
    /**
     * agreed_time and deadline are plain text; any date parsing, time zone handling or comparison
     * happens in callers.
     */
    private String agreed_time;
    private String deadline;
    private String elevator;
    /**
     * floor is a string, so a value such as "B1" is kept as given, and numeric use needs parsing
     * with a path for failure.
     */
    private String floor;
    private String store_remark;
    /**
     * The logistics fields describe a separate pickup point with its own address, contact mobile,
     * tracking numbers, paid amount and pickup password, all optional strings that stay null when
     * the response omits them.
     */
    private String logistics_address;
    private String logistics_house_number;
    private String logistics_arrived;
    private String logistics_arrived_time;
    private String logistics_mobile;
    private String logistics_number;
    private String logistics_orders_sn;
    /**
     * logistics_paid_money is text like artisan_price; an empty or non-numeric value makes number
     * parsing in callers fail.
     */
    private String logistics_paid_money;
    private String logistics_pickup_password;
    /**
     * orders_status and service_category are single nested beans, null when they were never set.
     */
    private WaitPriceDetailDataOrdersOrdersStatus orders_status;
    private WaitPriceDetailDataOrdersServiceCategory service_category;
    /**
     * service_type_group, orders_tag and goods are returned without copying, so a caller that
     * edits them edits this order; a list never set is null rather than empty.
     */
    private List<WaitPriceDetailDataOrdersServiceTypeGroup> service_type_group;
    private List<WaitPriceDetailDataOrdersOrdersTag> orders_tag;
    /**
     * Each goods entry carries its own lists of images, requirements and attributes.
     */
    private List<WaitPriceDetailDataOrdersGoods> goods;
    /**
     * The delivery region is split into three one-field beans that each hold only a name; this
     * class offers no joined form, so a full address is built by the caller from province, city,
     * county, address and house_number.
     */
    private WaitPriceDetailDataOrdersProvince province;
    private WaitPriceDetailDataOrdersCity city;
    private WaitPriceDetailDataOrdersCounty county;
    /**
     * The logistics region beans mirror the delivery ones but are distinct classes, so a value
     * moves between the groups only by copying its name.
     */
    private WaitPriceDetailDataOrdersLogisticsProvince logistics_province;
    private WaitPriceDetailDataOrdersLogisticsCity logistics_city;
    private WaitPriceDetailDataOrdersLogisticsCounty logistics_county;
    /**
     * logistics_company_id holds a bean whose only field is a name string.
     */
    private WaitPriceDetailDataOrdersLogisticsCompanyId logistics_company_id;
    /**
     * storehouse nests a third address group with its own region beans.
     */
    private WaitPriceDetailDataOrdersStorehouse storehouse;
    /**
     * voice_remark holds only the original URL of the recorded remark.
     */
    private WaitPriceDetailDataOrdersVoiceRemark voice_remark;

    public String getOrders_type() {
        return orders_type;
    }

    public void setOrders_type(String orders_type) {
        this.orders_type = orders_type;
    }

    public String getArtisan_price() {
        return artisan_price;
    }

    public void setArtisan_price(String artisan_price) {
        this.artisan_price = artisan_price;
    }

    public String getMonth_clear() {
        return month_clear;
    }

    public void setMonth_clear(String month_clear) {
        this.month_clear = month_clear;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getAgreed_time() {
        return agreed_time;
    }

    public void setAgreed_time(String agreed_time) {
        this.agreed_time = agreed_time;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getElevator() {
        return elevator;
    }

    public void setElevator(String elevator) {
        this.elevator = elevator;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getStore_remark() {
        return store_remark;
    }

    public void setStore_remark(String store_remark) {
        this.store_remark = store_remark;
    }

    public String getLogistics_address() {
        return logistics_address;
    }

    public void setLogistics_address(String logistics_address) {
        this.logistics_address = logistics_address;
    }

    public String getLogistics_house_number() {
        return logistics_house_number;
    }

    public void setLogistics_house_number(String logistics_house_number) {
        this.logistics_house_number = logistics_house_number;
    }

    public String getLogistics_arrived() {
        return logistics_arrived;
    }

    public void setLogistics_arrived(String logistics_arrived) {
        this.logistics_arrived = logistics_arrived;
    }

    public String getLogistics_arrived_time() {
        return logistics_arrived_time;
    }

    public void setLogistics_arrived_time(String logistics_arrived_time) {
        this.logistics_arrived_time = logistics_arrived_time;
    }

    public String getLogistics_mobile() {
        return logistics_mobile;
    }

    public void setLogistics_mobile(String logistics_mobile) {
        this.logistics_mobile = logistics_mobile;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public String getLogistics_orders_sn() {
        return logistics_orders_sn;
    }

    public void setLogistics_orders_sn(String logistics_orders_sn) {
        this.logistics_orders_sn = logistics_orders_sn;
    }

    public String getLogistics_paid_money() {
        return logistics_paid_money;
    }

    public void setLogistics_paid_money(String logistics_paid_money) {
        this.logistics_paid_money = logistics_paid_money;
    }

    public String getLogistics_pickup_password() {
        return logistics_pickup_password;
    }

    public void setLogistics_pickup_password(String logistics_pickup_password) {
        this.logistics_pickup_password = logistics_pickup_password;
    }

    public WaitPriceDetailDataOrdersOrdersStatus getOrders_status() {
        return orders_status;
    }

    /**
     * Each setter replaces the stored reference outright; passing null clears the field.
     */
    public void setOrders_status(WaitPriceDetailDataOrdersOrdersStatus orders_status) {
        this.orders_status = orders_status;
    }

    public WaitPriceDetailDataOrdersServiceCategory getService_category() {
        return service_category;
    }

    public void setService_category(WaitPriceDetailDataOrdersServiceCategory service_category) {
        this.service_category = service_category;
    }

    public List<WaitPriceDetailDataOrdersServiceTypeGroup> getService_type_group() {
        return service_type_group;
    }

    public void setService_type_group(List<WaitPriceDetailDataOrdersServiceTypeGroup> service_type_group) {
        this.service_type_group = service_type_group;
    }

    public List<WaitPriceDetailDataOrdersOrdersTag> getOrders_tag() {
        return orders_tag;
    }

    public void setOrders_tag(List<WaitPriceDetailDataOrdersOrdersTag> orders_tag) {
        this.orders_tag = orders_tag;
    }

    public List<WaitPriceDetailDataOrdersGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<WaitPriceDetailDataOrdersGoods> goods) {
        this.goods = goods;
    }

    public WaitPriceDetailDataOrdersProvince getProvince() {
        return province;
    }

    public void setProvince(WaitPriceDetailDataOrdersProvince province) {
        this.province = province;
    }

    public WaitPriceDetailDataOrdersCity getCity() {
        return city;
    }

    public void setCity(WaitPriceDetailDataOrdersCity city) {
        this.city = city;
    }

    public WaitPriceDetailDataOrdersCounty getCounty() {
        return county;
    }

    public void setCounty(WaitPriceDetailDataOrdersCounty county) {
        this.county = county;
    }

    public WaitPriceDetailDataOrdersLogisticsProvince getLogistics_province() {
        return logistics_province;
    }

    public void setLogistics_province(WaitPriceDetailDataOrdersLogisticsProvince logistics_province) {
        this.logistics_province = logistics_province;
    }

    public WaitPriceDetailDataOrdersLogisticsCity getLogistics_city() {
        return logistics_city;
    }

    public void setLogistics_city(WaitPriceDetailDataOrdersLogisticsCity logistics_city) {
        this.logistics_city = logistics_city;
    }

    public WaitPriceDetailDataOrdersLogisticsCounty getLogistics_county() {
        return logistics_county;
    }

    public void setLogistics_county(WaitPriceDetailDataOrdersLogisticsCounty logistics_county) {
        this.logistics_county = logistics_county;
    }

    public WaitPriceDetailDataOrdersLogisticsCompanyId getLogistics_company_id() {
        return logistics_company_id;
    }

    public void setLogistics_company_id(WaitPriceDetailDataOrdersLogisticsCompanyId logistics_company_id) {
        this.logistics_company_id = logistics_company_id;
    }

    public WaitPriceDetailDataOrdersStorehouse getStorehouse() {
        return storehouse;
    }

    public void setStorehouse(WaitPriceDetailDataOrdersStorehouse storehouse) {
        this.storehouse = storehouse;
    }

    public WaitPriceDetailDataOrdersVoiceRemark getVoice_remark() {
        return voice_remark;
    }

    public void setVoice_remark(WaitPriceDetailDataOrdersVoiceRemark voice_remark) {
        this.voice_remark = voice_remark;
    }
}
