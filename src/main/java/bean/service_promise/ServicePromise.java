package bean.service_promise;

import java.io.Serializable;

/**
 * 服务承诺的返回
 */
public class ServicePromise implements Serializable {
}
