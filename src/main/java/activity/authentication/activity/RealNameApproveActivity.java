package activity.authentication.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息认证（实名认证）
 */
public class RealNameApproveActivity extends BaseActivity {

    //认证流程中打开的页面，DepositActivity退出保证金缴纳时逐个finish并清空
    public static List<Activity> destroyActivityList = new ArrayList<>();

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_real_name_approve);
        context = this;

        //将该Activity加入到destroyActivityList容器中
        destroyActivityList.add(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        //底部有虚拟键时控制底部的虚拟键高度
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
