package bean.realname_approve.city;

import java.io.Serializable;

/**
 * 城市选择的返回
 */
public class SelectCity implements Serializable {
}
