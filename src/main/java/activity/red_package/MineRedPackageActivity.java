/*
 * Shows two paged lists of red packets, unclaimed or claimed, picked by a tab. A tab switch or the
 * first load asks for page 1, and load-more asks for the next page up to last_page. requestList
 * wraps each reply in a per-request handler that drops replies for a page no longer current. The
 * shared handler then drops replies for the other tab, replaces the list on page 1 and appends on
 * later pages. The share button on an unclaimed row fetches share info and opens WXEntryActivity
 * with it.
 */
package activity.red_package;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.red_package.RedPackage;
import bean.red_package.RedPackageDataData;
import bean.share.ShareInfo;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;

/**
 * 我的红包：未领取的（可分享领取）和已领取的
 */
public class MineRedPackageActivity extends BaseActivity {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    //未领取、已领取
    private TextView red_tab_unused;
    private TextView red_tab_used;
    //暂无红包
    private TextView no_red_text;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerView;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    private MineRedPackageAdapter adapter;
    /**
     * Starts empty and is given to the adapter. A page-1 reply replaces it with the server's list,
     * which is then passed to the adapter too.
     */
    private List<RedPackageDataData> redList = new ArrayList<>();
    //true: 未领取(678)；false: 已领取(676)
    private boolean showUnused = true;
    //当前页码，从1开始
    private int mLoadCount = 1;
    //服务器返回的最后一页
    private int last_page;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_mine_red_package);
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
        red_tab_unused = (TextView) findViewById(R.id.red_tab_unused);
        red_tab_used = (TextView) findViewById(R.id.red_tab_used);
        no_red_text = (TextView) findViewById(R.id.no_red_text);
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        adapter = new MineRedPackageAdapter(redList);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnShareClickListener(new MineRedPackageAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(View view, int position) {
                // Turns the row position into that packet's id and asks for its share info.
                couponShare(adapter.getItem(position).getId());
            }
        });
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // For example, with last_page 3 and page 1 loaded, the page becomes 2 and page 2
                // is requested. Once the page reaches 3, the footer is marked complete.
                if (mLoadCount < last_page) {
                    ++mLoadCount;
                    requestList(mLoadCount);
                } else {
                    xRefreshView.setLoadComplete(true);
                }
            }
        });

        // The first load is page 1 of the unclaimed tab, since showUnused starts true.
        requestList(mLoadCount);

        back.setOnClickListener(this);
        red_tab_unused.setOnClickListener(this);
        red_tab_used.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.red_tab_unused: //未领取
                chooseTab(true);
                break;
            case R.id.red_tab_used: //已领取
                chooseTab(false);
                break;
        }
    }

    private void chooseTab(boolean unused) {
        showUnused = unused;
        // The first color marks the selected tab and the second the other one.
        red_tab_unused.setTextColor(unused ? 0xFF1E88E5 : 0xFF333333);
        red_tab_used.setTextColor(unused ? 0xFF333333 : 0xFF1E88E5);
        // The old rows stay on screen until the page-1 reply for the new tab replaces them.
        mLoadCount = 1;
        requestList(mLoadCount);
    }

    /**
     * 676 已领取的红包，678 未领取的红包，684 分享信息，299 服务器的错误信息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.REQUEST_RED_PACKAGE:
                case ConstantUtils.NO_RED_LIST:
                    // The loading view is hidden for any list reply, even one dropped just below.
                    closeload(loading_view, loading);
                    //切换了列表时丢掉另一个列表的回复
                    if ((msg.what == ConstantUtils.NO_RED_LIST) != showUnused) {
                        return;
                    }
                    RedPackage redPackage = (RedPackage) msg.obj;
                    if (redPackage == null || redPackage.getData() == null || redPackage.getData().getData() == null) {
                        //加载失败：页码退回，下次重新加载这一页
                        if (mLoadCount > 1) {
                            mLoadCount--;
                        }
                        // Page 1 stays 1 on failure, and the load-more footer stops spinning.
                        xRefreshView.stopLoadMore();
                        return;
                    }
                    if (redPackage.getData().getLast_page() != null) {
                        // A reply without last_page keeps the previous value.
                        last_page = Integer.parseInt(redPackage.getData().getLast_page());
                    }
                    if (mLoadCount == 1) {
                        redList = redPackage.getData().getData();
                        adapter.setData(redList, showUnused);
                        // The share flag follows the tab that was current when the reply arrived.
                        no_red_text.setVisibility(redList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        for (RedPackageDataData data : redPackage.getData().getData()) {
                            // Appended at the end through the adapter, which holds the same list
                            // as redList after page 1.
                            adapter.insert(data, adapter.getAdapterItemCount());
                        }
                    }
                    // For example, page 2 of 2 marks loading complete, while page 1 of 3 leaves
                    // load-more open.
                    xRefreshView.setLoadComplete(mLoadCount >= last_page);
                    break;
                case ConstantUtils.COUPON_SHARE: //分享红包
                    ShareInfo shareInfo = (ShareInfo) msg.obj;
                    if (shareInfo == null || shareInfo.getData() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    // The five share fields are passed to WXEntryActivity as intent extras under
                    // these names.
                    intent.putExtra("type", shareInfo.getData().getType());
                    intent.putExtra("title", shareInfo.getData().getTitle());
                    intent.putExtra("image", shareInfo.getData().getImage());
                    intent.putExtra("content", shareInfo.getData().getContent());
                    intent.putExtra("url", shareInfo.getData().getUrl());
                    intent.setClass(MineRedPackageActivity.this, WXEntryActivity.class);
                    startActivity(intent);
                    break;
                case ConstantUtils.ERROR_MSG: //错误
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };

    /**
     * 请求网络数据: 当前列表的第page页
     */
    private void requestList(final int page) {
        // The loading view is hidden only when a list reply reaches the shared handler.
        startload(loading_view, loading);
        // The tab is fixed at call time, so a later tab switch does not change which list this
        // thread asks for.
        final boolean unused = showUnused;
        final Handler listHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Drops a reply whose page is no longer the current one, for example page 3
                // arriving after a tab switch set the page back to 1.
                if (page != mLoadCount) {
                    return;
                }
                // listHandler was created on the main thread, so this runs there and can update
                // the views.
                handler.handleMessage(msg);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (unused) {
                    OkHttpUtil.getInstance().requestNoRedPackage(APIUrl.NO_RED_LIST, listHandler, getUser_2().getLogin_token(), page);
                } else {
                    OkHttpUtil.getInstance().requestRedPackage(APIUrl.RED_PACKAGE_LIST, listHandler, getUser_2().getLogin_token(), page);
                }
            }
        }).start();
    }

    /**
     * 请求网络数据: 分享一个未领取红包的分享信息
     */
    private void couponShare(final String red_packet) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The packet id is sent as the red_packet query parameter. The reply goes straight
                // to handler as COUPON_SHARE or ERROR_MSG.
                OkHttpUtil.getInstance().couponShare(APIUrl.COUPON_SHARE + "?red_packet=" + red_packet, handler, getUser_2().getLogin_token());
            }
        }).start();
    }
}
