package fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

/**
 * 订单详情
 */
public class OrderCenterDetailActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private String orders_sn;//订单号
    private String orders_type;//订单状态别名，部分入口不传
    private String from;//入口："MultiItemAdapter"、"sub_user_from_adapter"、"pick_up_cargo"、"visitAdapter"、""，订单列表与消息不传

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_center_detail);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        orders_sn = intent.getStringExtra("orders_sn");
        orders_type = intent.getStringExtra("orders_type");
        from = intent.getStringExtra("from");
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
