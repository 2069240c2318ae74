package bean.realname_approve.car_type;

import java.io.Serializable;

/**
 * 车型的返回
 */
public class Car implements Serializable {
}
