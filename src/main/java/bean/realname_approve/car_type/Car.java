/*
 * Pairs a car_number string with a list of car type entries; the getter returns the stored list
 * itself, so callers share and can change it.
 */
package bean.realname_approve.car_type;

import java.io.Serializable;
import java.util.List;

/**
 * 车型的返回
 */
public class Car implements Serializable {
    private String car_number;
    private List<CarData> data;

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public List<CarData> getData() {
        return data;
    }

    public void setData(List<CarData> data) {
        this.data = data;
    }
}
