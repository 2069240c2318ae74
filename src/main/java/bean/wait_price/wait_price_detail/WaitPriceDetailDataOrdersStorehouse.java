/*
 * Models the merchant storehouse address as street address and house number strings plus separate
 * province, city and county beans that each hold only a name. It mirrors the delivery fields of
 * the order but uses its own region classes, so values pass between the two groups only by copying
 * names, and nothing here joins the parts into one address string.
 */
package bean.wait_price.wait_price_detail;

import java.io.Serializable;

/**
 * 商家仓库
 */
public class WaitPriceDetailDataOrdersStorehouse implements Serializable {
    private String address;
    private String house_number;
    private WaitPriceDetailDataOrdersStorehouseProvince province;
    private WaitPriceDetailDataOrdersStorehouseCity city;
    private WaitPriceDetailDataOrdersStorehouseCounty county;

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

    public WaitPriceDetailDataOrdersStorehouseProvince getProvince() {
        return province;
    }

    public void setProvince(WaitPriceDetailDataOrdersStorehouseProvince province) {
        this.province = province;
    }

    public WaitPriceDetailDataOrdersStorehouseCity getCity() {
        return city;
    }

    public void setCity(WaitPriceDetailDataOrdersStorehouseCity city) {
        this.city = city;
    }

    public WaitPriceDetailDataOrdersStorehouseCounty getCounty() {
        return county;
    }

    public void setCounty(WaitPriceDetailDataOrdersStorehouseCounty county) {
        this.county = county;
    }
}
