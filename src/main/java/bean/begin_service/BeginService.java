package bean.begin_service;

import java.io.Serializable;

/**
 * 开始服务返回
 */
public class BeginService implements Serializable {
}
