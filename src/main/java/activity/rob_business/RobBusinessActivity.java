/*
 * Lists businesses that can be taken, page by page with pull-to-refresh and load-more, and claims
 * a business's red packet when its button is tapped. Page 1 goes straight to the shared handler.
 * Later pages go through a per-request handler that drops stale pages and steps the page back
 * after an error. The shared handler replaces the list on page 1, appends on later pages and marks
 * loading complete once total_page is reached. A successful claim shows the amount and reloads
 * from page 1.
 */
package activity.rob_business;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

import bean.error_msg.ErrorMsg;
import bean.rob_business.RobBusiness;
import bean.rob_business.RobBusinessDataData;
import bean.rob_business.rob_business_get_red_package.RobGetRedPackage;
import custom.SpacesItemDecoration;
import net.APIUrl;
import net.ConstantUtils;
import net.OkHttpUtil;
import util.CustomToast;

/**
 * 抢单：可抢的商户（分页），抢到一个商户领它的红包
 */
public class RobBusinessActivity extends BaseActivity implements RobBusinessAdapter.TakeClickListener {

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    private XRefreshView rob_business_xrefreshview;
    private RecyclerView rob_business_recyclerview;
    private TextView rob_business_empty;
    private RobBusinessAdapter adapter;
    private List<RobBusinessDataData> businessList = new ArrayList<>();
    /**
     * The current page, starting at 1. It is reset to 1 by refresh or a claim, raised by load-more
     * and lowered after a failed later page.
     */
    private int mLoadCount = 1;
    /**
     * Set from last_page on each list reply.
     */
    private int total_page;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_rob_business);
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
        rob_business_xrefreshview = (XRefreshView) findViewById(R.id.rob_business_xrefreshview);
        rob_business_recyclerview = (RecyclerView) findViewById(R.id.rob_business_recyclerview);
        rob_business_empty = (TextView) findViewById(R.id.rob_business_empty);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        back.setOnClickListener(this);

        // This activity receives the take-button clicks through TakeClickListener.
        adapter = new RobBusinessAdapter(businessList, this);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        rob_business_recyclerview.setAdapter(adapter);
        rob_business_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        rob_business_recyclerview.addItemDecoration(new SpacesItemDecoration(8));
        rob_business_xrefreshview.setPullLoadEnable(true);
        rob_business_xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The refresh spinner stops at once; the page-1 reply comes later and replaces the
                // list.
                rob_business_xrefreshview.stopRefresh();
                // Opens load-more again in case an earlier reply had marked it complete.
                rob_business_xrefreshview.setLoadComplete(false);
                mLoadCount = 1;
                robBusiness();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Nothing checks against total_page here. Loads stop because the handler marks
                // loading complete once the last page arrives.
                mLoadCount++;
                robBusinessPage(mLoadCount);
            }
        });
        robBusiness();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void takeClickListener(View view) {
        // The clicked view's tag has to hold the row index into businessList.
        RobBusinessDataData business = businessList.get((Integer) view.getTag());
        robBusinessGetRedPackage(business.getName(), business.getMobile(), business.getIntroduce());
    }

    /**
     * 第一页，结果为633
     */
    private void robBusiness() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No page check happens here, so a page-1 reply is always taken.
                OkHttpUtil.getInstance().robBusiness(APIUrl.ROB_BUSINESS, handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 之后各页，结果也为633
     */
    private void robBusinessPage(final int page) {
        final Handler pageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //已回到第一页（下拉刷新、抢到商户）时丢掉这一页的回复
                if (page != mLoadCount) {
                    return;
                }
                //这一页加载失败：页码退回，下次重新加载这一页
                if (msg.what == ConstantUtils.ERROR_MSG) {
                    mLoadCount--;
                    rob_business_xrefreshview.stopLoadMore();
                }
                // A failed page is still passed on so the error toast appears.
                handler.handleMessage(msg);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The page is sent as a string.
                OkHttpUtil.getInstance().robBusinessPage(APIUrl.ROB_BUSINESS, pageHandler, getUser_2().getLogin_token(), "" + page);
            }
        }).start();
    }

    /**
     * 抢商户领红包，结果为634
     */
    private void robBusinessGetRedPackage(final String name, final String mobile, final String introduce) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().robBusinessGetRedPackage(APIUrl.ROB_BUSINESS_GET_RED_PACKAGE, handler, getUser_2().getLogin_token(), name, mobile, introduce);
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.ROB_BUSINESS:
                    RobBusiness robBusiness = (RobBusiness) msg.obj;
                    if (robBusiness == null || robBusiness.getData() == null || robBusiness.getData().getData() == null) {
                        return;
                    }
                    // Refreshed on every list reply, including later pages.
                    total_page = Integer.parseInt(robBusiness.getData().getLast_page());
                    // 第一页替换列表，之后各页接在后面
                    if (mLoadCount == 1) {
                        // A page-1 reply replaces the list reference, which is also handed to the
                        // adapter.
                        businessList = robBusiness.getData().getData();
                        adapter.setData(businessList);
                    } else {
                        for (int i = 0; i < robBusiness.getData().getData().size(); i++) {
                            adapter.insert(robBusiness.getData().getData().get(i), adapter.getAdapterItemCount());
                        }
                    }
                    // The empty text follows businessList's size.
                    rob_business_empty.setVisibility(businessList.size() == 0 ? View.VISIBLE : View.GONE);
                    // For example, with total_page 3, page 3 marks loading complete, while page 2
                    // only stops the footer so more can load.
                    if (mLoadCount >= total_page) {
                        rob_business_xrefreshview.setLoadComplete(true);
                    } else {
                        rob_business_xrefreshview.stopLoadMore();
                    }
                    break;
                case ConstantUtils.ROB_BUSINESS_GET_BUSINESS:
                    RobGetRedPackage redPackage = (RobGetRedPackage) msg.obj;
                    if (redPackage == null || redPackage.getData() == null) {
                        return;
                    }
                    CustomToast.showToast(context, "抢到了，获得" + redPackage.getData().getMoney() + "元红包");
                    // 抢到的商户不再可抢，从第一页重新取
                    rob_business_xrefreshview.setLoadComplete(false);
                    mLoadCount = 1;
                    robBusiness();
                    break;
                case ConstantUtils.ERROR_MSG:
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    // Only the server's message is shown; no page or list state changes here.
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };
}
