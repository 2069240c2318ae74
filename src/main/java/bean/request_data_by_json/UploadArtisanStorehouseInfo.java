package bean.request_data_by_json;

import java.io.Serializable;

/**
 * 上传仓储信息的请求体(json)
 */
public class UploadArtisanStorehouseInfo implements Serializable {
}
