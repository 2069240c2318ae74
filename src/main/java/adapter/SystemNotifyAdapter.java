/*
 * Reuses the order notification rows and changes only the date text, passing create_time through
 * DateUtils.time; a null or empty result still hides the date view.
 */
package adapter;

import android.content.Context;

import bean.msg.OrderMessageDataData;

import java.util.List;

import util.DateUtils;

/**
 * 系统通知列表：行和订单通知一样，只是create_time是服务器给的时间戳(秒)，每条都显示时间
 */
public class SystemNotifyAdapter extends OrderNotifyAdapter {

    public SystemNotifyAdapter(List<OrderMessageDataData> list, Context context) {
        super(list, context);
    }

    @Override
    protected String time(OrderMessageDataData data) {
        return DateUtils.time(data.getCreate_time());
    }
}
