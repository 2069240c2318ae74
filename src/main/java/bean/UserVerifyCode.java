package bean;

import java.io.Serializable;

/**
 * 验证码
 */
public class UserVerifyCode implements Serializable {
}
