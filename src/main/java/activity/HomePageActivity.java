package activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import bean.msg.unread.UnRead;
import fragment.HomepageFragment;
import fragment.MeFragment;
import fragment.MsgFragment;
import fragment.activity.OrdersTypeFragment;
import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

/**
 * 首页：首页、订单、消息、我的 四个标签，由底部导航切换
 */
public class HomePageActivity extends BaseActivity {

    private Context context;
    private LinearLayout virtual_keyboard_view;
    private TextView[] tabs;
    private TextView msg_count;
    private Fragment[] fragments;
    private int current = -1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_home_page);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_order),
                (TextView) findViewById(R.id.tab_msg), (TextView) findViewById(R.id.tab_me)};
        msg_count = (TextView) findViewById(R.id.msg_count);
    }

    @Override
    public void dealLogicAfterInitView() {
        setBottomView(virtual_keyboard_view, context);
        fragments = new Fragment[]{new HomepageFragment(), new OrdersTypeFragment(), new MsgFragment(), new MeFragment()};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getUser_2() != null) {
            OkHttpUtil.getInstance().requestUnReadMsgCount(APIUrl.UNREAD_MSG_COUNT, handler, getUser_2().getLogin_token());
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * 显示第 index 个标签，其余隐藏
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.home_content, fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ConstantUtils.UNREAD_MSG_COUNT && msg.obj instanceof UnRead) {
                UnRead unRead = (UnRead) msg.obj;
                int count = unRead.getData() == null ? 0 : unRead.getData().getCount();
                msg_count.setText(String.valueOf(count));
                msg_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        }
    };
}
