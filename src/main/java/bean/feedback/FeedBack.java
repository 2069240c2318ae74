package bean.feedback;

import java.io.Serializable;

/**
 * 意见反馈提交返回
 */
public class FeedBack implements Serializable {
}
