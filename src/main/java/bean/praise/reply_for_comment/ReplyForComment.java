package bean.praise.reply_for_comment;

import java.io.Serializable;

/**
 * 回复评价的返回
 */
public class ReplyForComment implements Serializable {
}
