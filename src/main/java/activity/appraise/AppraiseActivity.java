/*
 * Shows a paged list of replied evaluations with pull-to-refresh and load-more. mLoadCount holds
 * the page number that the refresh listener, requestAppraise and the handler share: refresh resets
 * it to 1, load-more raises it by one, and the handler uses it to decide whether to replace or
 * extend appraiseList. Each request runs on a background thread and its reply is handled on the
 * main thread, where mLoadCount is compared with the last page to stop further loading.
 */
package activity.appraise;

import activity.praise.adapter.AllAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bean.praise.Praise;
import bean.praise.PraiseDataListData;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

/**
 * 评价（已回复的评价和回复）
 */
public class AppraiseActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private RecyclerView recyclerviewAppraise;
    private XRefreshView xrefreshviewAppraise;
    private AllAdapter adapter;
    /**
     * Starts at 1 because the first request in dealLogicAfterInitView asks for page 1, which the
     * handler treats as a fresh list.
     */
    private int mLoadCount = 1;
    /**
     * Stays 0 until a reply carries last_page; with 0, any page count reaches it, so loading is
     * marked complete.
     */
    private int total_page;//总页数
    private List<PraiseDataListData> appraiseList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_appraise);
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
        recyclerviewAppraise = (RecyclerView) findViewById(R.id.recyclerview_appraise);
        xrefreshviewAppraise = (XRefreshView) findViewById(R.id.xrefreshview_appraise);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        initAppraise();
        // The adapter has to exist before the first reply arrives, so initAppraise runs before the
        // request.
        requestAppraise(mLoadCount);

        back.setOnClickListener(this);
    }

    //初始化评价列表
    private void initAppraise() {
        //已回复的评价不显示回复按钮
        adapter = new AllAdapter(appraiseList, context, new AllAdapter.MyClickListener() {
            @Override
            public void clickListener(View view) {
            }
        });
        adapter.setOnItemClickListener(new AllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviewAppraise.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerviewAppraise.setHasFixedSize(true);
        recyclerviewAppraise.setLayoutManager(new LinearLayoutManager(context));
        //设置item间隔
        recyclerviewAppraise.addItemDecoration(new SpacesItemDecoration(8));
        xrefreshviewAppraise.setPinnedTime(1000);
        xrefreshviewAppraise.setPullLoadEnable(true);
        xrefreshviewAppraise.setMoveForHorizontal(true);
        xrefreshviewAppraise.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshviewAppraise.stopRefresh();
                        // Back to page 1 so that the handler clears the old rows instead of
                        // appending the same page again.
                        mLoadCount = 1;
                        requestAppraise(mLoadCount);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request. The handler reads this field, not
                        // the page that was asked for, when it chooses between appending and
                        // clearing.
                        mLoadCount++;
                        requestAppraise(mLoadCount);
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    //已回复的评价
    private void requestAppraise(final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread and reads the login token from getUser_2() at send
                // time; the result is handled in handler.
                OkHttpUtil.getInstance().requestCommentByType(APIUrl.COMMENT_INQUIRE, handler, getUser_2().getLogin_token(), page, "", "1");
            }
        }).start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.COMMENT_RESPONSE:
                    Praise praise = (Praise) msg.obj;
                    // An empty reply returns before setLoadComplete, so the footer keeps its
                    // previous state.
                    if (praise == null || praise.getData() == null || praise.getData().getList() == null) {
                        return;
                    }
                    if (mLoadCount == 1) {
                        appraiseList.clear();
                    }
                    if (praise.getData().getList().getData() != null) {
                        appraiseList.addAll(praise.getData().getList().getData());
                    }
                    adapter.setData(appraiseList);
                    if (praise.getData().getList().getLast_page() != null) {
                        // last_page arrives as a string; a non-numeric value would make parseInt
                        // throw.
                        total_page = Integer.parseInt(praise.getData().getList().getLast_page());
                    }
                    // Example: last_page "3" gives total_page 3. After pages 1 and 2 loading stays
                    // enabled, and the reply for page 3 makes 3 >= 3 and ends load-more.
                    xrefreshviewAppraise.setLoadComplete(mLoadCount >= total_page);
                    break;
            }
        }
    };
}
