package bean.login;

import java.io.Serializable;

/**
 * 注册登录用到的用户数据
 */
public class UserData implements Serializable {
}
