/*
 * Loads the user's tasks once on a background thread and lists each task as a single text row.
 * Tapping a row opens that task's order detail. The reply arrives in handler, which replaces
 * taskList and builds one string per task in the same order, so a row's position is also its index
 * in taskList.
 */
package fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import bean.task.MyTask;
import bean.task.MyTaskData;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.DateUtils;

/**
 * 我的任务
 */
public class MyTaskActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private ListView my_task_list;
    /**
     * Empty until the reply arrives. The click listener reads it by position, and nothing can be
     * tapped before then because the list has no adapter yet.
     */
    private List<MyTaskData> taskList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_task);
        context = this;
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
        my_task_list = (ListView) findViewById(R.id.my_task_list);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);
        my_task_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("orders_sn", taskList.get(position).getOrders_sn());
                intent.setClass(context, OrderCenterDetailActivity.class);
                startActivity(intent);
            }
        });
        // Fires once, after the views exist. Nothing on this page asks again, so the list changes
        // only with a new reply.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestMyTask(APIUrl.MY_TASK, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Built on the main thread, so handleMessage may set the adapter on my_task_list directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.MY_TASK:
                    MyTask myTask = (MyTask) msg.obj;
                    // A reply without data keeps the previous list and adapter.
                    if (myTask == null || myTask.getData() == null) {
                        return;
                    }
                    taskList = myTask.getData();
                    // An empty list still falls through after the toast and sets an empty adapter.
                    if (taskList.size() == 0) {
                        CustomToast.showToast(context, "暂无任务");
                    }
                    List<String> rows = new ArrayList<>();
                    for (int i = 0; i < taskList.size(); i++) {
                        // Each row joins title, customer name and the formatted deadline with two
                        // spaces. For example, title A and customer B give "A  B  截止 " followed by
                        // the deadline text.
                        rows.add(taskList.get(i).getTitle() + "  " + taskList.get(i).getCustomer_name() + "  截止 "
                                + DateUtils.timeslashData(taskList.get(i).getDeadline()));
                    }
                    my_task_list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
                    break;
            }
        }
    };
}
