/*
 * Holds the settings and progress of a phone-check task as plain strings, with a getter and setter
 * per field and no other logic. Numeric values such as counts and points are text, so they must be
 * parsed before any math.
 */
package bean.task_examine_phone;

import java.io.Serializable;

public class TaskExamineData implements Serializable{
    /**
     * Stored as given; the setter does not restrict it to the two values noted.
     */
    private String have_mobile_auth; //0否1是

    private String max_user;//会员最大数量

    private String consume_point;  //每满足一次需满足的总条件

    private String user_point; //获取积分

    /**
     * count and max_user are both text, and nothing here stops count from passing max_user.
     * Compared as strings, "9" sorts after "10", so parse both before comparing.
     */
    private String count;   //当前满足条件人数

    private String customer_mobile;   //平台总客服手机号

    public String getHave_mobile_auth() {
        return have_mobile_auth;
    }

    public void setHave_mobile_auth(String have_mobile_auth) {
        this.have_mobile_auth = have_mobile_auth;
    }

    public String getMax_user() {
        return max_user;
    }

    public void setMax_user(String max_user) {
        this.max_user = max_user;
    }

    public String getConsume_point() {
        return consume_point;
    }

    public void setConsume_point(String consume_point) {
        this.consume_point = consume_point;
    }

    public String getUser_point() {
        return user_point;
    }

    public void setUser_point(String user_point) {
        this.user_point = user_point;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }
}
