/*
 * Shows the user's wallet: balance, frozen and pending amounts at the top and a paged list of
 * transactions below, with links to the monthly bill, withdrawal, account-binding and help
 * screens. Network calls run on new threads through OkHttpUtil and pass the handler field along.
 * The handler's WALLET_DETAIL and WALLET_DEAL branches then update the views on the UI thread. The
 * balance is fetched again on every onResume, while transactions are fetched page by page. The
 * pull listeners and the handler share mLoadCount, last_page and total_page to decide which page
 * to request next and when the list is complete.
 */
package activity.mine_wallet;

import activity.LaunchActivity;
import activity.community.MasterCommunity;
import activity.mine_wallet.apply_for_deposit.ApplyForDepositActivity;
import activity.mine_wallet.deposit_account.DepositAccountActivity;
import activity.mine_wallet.month_bill.MonthBillActivity;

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

import bean.mine_wallet.WalletDeal;
import bean.mine_wallet.WalletDealDataData;
import bean.mine_wallet.WalletDetail;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;

/**
 * 我的钱包
 */
public class MineWalletActivity extends BaseActivity {

    /**
     * Set in setContentLayout and used as the Context for the adapter, the layout manager and the
     * load-more footer.
     */
    private Context context;
    private ImageView back;
    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;
    /**
     * 账户余额
     */
    private TextView have_money_text;
    /**
     * 冻结金额
     */
    private TextView freeze_money;
    /**
     * 待收金额
     */
    private TextView collection_money;
    /**
     * 查看月账单
     */
    private TextView check_month_bill;
    /**
     * 申请提现
     */
    private TextView apply_for_deposit;
    /**
     * 绑定支付宝账户
     */
    private TextView apply_for_account;
    /**
     * 刷新
     */
    private XRefreshView xRefreshView;
    /**
     * Page number of the most recent transaction request. It starts at 1, goes back to 1 on
     * pull-down refresh and rises by one per load-more. The handler reads it to tell a first page
     * (replace the list) from a later one (append).
     */
    private int mLoadCount = 1;
    /**
     * 从服务器返回的最后一页码
     */
    private int last_page;

    /**
     * 从服务器返回的总页数
     */
    private int total_page;
    /**
     * 交易列表数据
     */
    private List<WalletDealDataData> orderDataDataList = new ArrayList<>();
    private RelativeLayout top_view;
    /**
     * 加载
     */
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    /**
     * 帮助
     */
    private ImageView wallet_help_image;
    private RelativeLayout zhanghuyue_rel;
    private TextView deal_record;
    /**
     * Every transaction received since the last page-1 load: the handler clears it when page 1
     * arrives and appends each page's items, so after two pages of 10 items it holds 20.
     */
    private List<WalletDealDataData> totalOrderDataDataList = new ArrayList<>();

    /**
     * Has to run before initView, whose findViewById lookups resolve against the layout inflated
     * here.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_mine_wallet);
        context = this;
    }

    /**
     * Only looks up views; colours, listeners and data are applied later in
     * dealLogicAfterInitView, which relies on every field assigned here.
     */
    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        have_money_text = (TextView) findViewById(R.id.have_money_text);
        freeze_money = (TextView) findViewById(R.id.freeze_money);
        collection_money = (TextView) findViewById(R.id.collection_money);
        check_month_bill = (TextView) findViewById(R.id.check_month_bill);
        apply_for_deposit = (TextView) findViewById(R.id.apply_for_deposit);
        apply_for_account = (TextView) findViewById(R.id.apply_for_account);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        xRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        top_view = (RelativeLayout) findViewById(R.id.top_view);
        zhanghuyue_rel = (RelativeLayout) findViewById(R.id.zhanghuyue_rel);
        deal_record = (TextView) findViewById(R.id.deal_record);
        wallet_help_image = (ImageView) findViewById(R.id.wallet_help_image);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);
        // initRedBagData runs first so the adapter and the refresh listener exist before
        // requestWalletDeal starts page 1.
        initRedBagData();
        requestWalletDeal(mLoadCount);

        // Theme value 0 selects status_bar_color and any other value selects font_color_golden,
        // applied alike to the header, the balance panel and the section title.
        if (LaunchActivity.theme_color_derma == 0) {
            top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            zhanghuyue_rel.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
            deal_record.setTextColor(getResources().getColor(R.color.status_bar_color));
        } else {
            top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            zhanghuyue_rel.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
            deal_record.setTextColor(getResources().getColor(R.color.font_color_golden));
        }

        back.setOnClickListener(this);
        check_month_bill.setOnClickListener(this);
        apply_for_deposit.setOnClickListener(this);
        apply_for_account.setOnClickListener(this);
        wallet_help_image.setOnClickListener(this);
    }

    /**
     * Fetches the account figures on every resume, not only at creation, so the balance is read
     * again after returning from the withdrawal or binding screens.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestWalletDetail();
    }

    @Override
    public void onClick(View view) {
        // One Intent is built per click and only the matching case fills in its target and extras;
        // the back case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_month_bill: //查看月账单
                intent.setClass(MineWalletActivity.this, MonthBillActivity.class);
                startActivity(intent);
                break;
            case R.id.apply_for_deposit: //申请提现
                // The withdrawal screen receives the balance exactly as currently displayed: the
                // raw getBalance() text once WALLET_DETAIL has arrived, or the layout's text
                // before that.
                intent.putExtra("residue_money_str", have_money_text.getText().toString());
                intent.setClass(MineWalletActivity.this, ApplyForDepositActivity.class);
                startActivity(intent);
                break;
            case R.id.apply_for_account: //绑定支付宝账号
                intent.setClass(MineWalletActivity.this, DepositAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.wallet_help_image: //钱包帮助页面
                intent.putExtra("from", "MineWalletActivity");
                intent.putExtra("jump_url", "http://www.service.example/public/wallet_help_center");
                intent.setClass(MineWalletActivity.this, MasterCommunity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 我的钱包主页面容器
     */
    private MineWalletAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * The adapter starts on orderDataDataList, which is still empty here; the refresh listener set
     * below drives all later paging through requestWalletDeal.
     */
    private void initRedBagData() {

        adapter = new MineWalletAdapter(orderDataDataList, context);
        recyclerView.setAdapter(adapter);
        //替换加载更多的FooterView
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        xRefreshView.setPinnedTime(1000);
        //设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(true);

        //解决横向滑动和上下拉刷新的滑动冲突问题
        xRefreshView.setMoveForHorizontal(true);

        adapter.setOnItemClickListener(new MineWalletAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LoggerOrder.d(TAG, "position=" + position);
            }
        });
        // Both callbacks defer their work through a Handler created on the UI thread, so
        // mLoadCount is only read and changed on that thread, the same one handleMessage runs on.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                //刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //当前页更新完毕调用此方法
                        xRefreshView.setLoadComplete(false);
                        xRefreshView.stopRefresh();
                        mLoadCount = 1;
                        requestWalletDeal(mLoadCount);
                    }
                }, 500);
            }


            @Override
            public void onLoadMore(boolean isSilence) {
                //加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with last_page 3 and mLoadCount 1, the next two pulls request
                        // pages 2 and 3. At mLoadCount 3 a pull only stops the footer.
                        if (mLoadCount < last_page) {
                            ++mLoadCount;
                            requestWalletDeal(mLoadCount);
                        } else {
                            xRefreshView.stopLoadMore();//不刷新了
                        }
                    }
                }, 1000);
            }
        });

        requestData();
    }

    /**
     * 将当前交易列表数据设置到适配器
     */
    public void requestData() {
        // On page 1 the handler has already replaced orderDataDataList with that page, so the
        // adapter is handed only the first page's items.
        adapter.setData(orderDataDataList);
    }


    /**
     * Created as a field on the UI thread, so its messages are handled there. The background
     * threads below pass it to OkHttpUtil to deliver results, and each branch that gets a payload
     * ends in closeload to hide the spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ConstantUtils.WALLET_DETAIL: //我的钱包账户详情
                    WalletDetail walletDetail = (WalletDetail) msg.obj;
                    if (walletDetail == null) {
                        return;
                    }
                    if (walletDetail != null) {
                        if (walletDetail.getData() != null) {
                            // Each figure is set only when present, so a missing field leaves that
                            // view's previous text.
                            if (walletDetail.getData().getBalance() != null) {
                                have_money_text.setText(walletDetail.getData().getBalance());
                            }
                            if (walletDetail.getData().getFreeze_balance() != null) {
                                freeze_money.setText("冻结金额：" + walletDetail.getData().getFreeze_balance());
                            }
                            if (walletDetail.getData().getWait_accept_money() != null) {
                                collection_money.setText("待收金额: " + walletDetail.getData().getWait_accept_money());
                            }
                        }
                    }
                    closeload(loading_view, loading);
                    break;
                case ConstantUtils.WALLET_DEAL: //我的钱包交易记录
                    WalletDeal walletDeal = (WalletDeal) msg.obj;
                    if (walletDeal == null) {
                        return;
                    }
                    if (walletDeal != null) {
                        if (walletDeal.getData() != null) {
                            if (walletDeal.getData().getLast_page() != null) {
                                // Both values arrive as strings and are parsed here: last_page
                                // bounds load-more, and total_page is compared with mLoadCount to
                                // mark the list complete.
                                last_page = Integer.parseInt(walletDeal.getData().getLast_page());
                            }
                            if (walletDeal.getData().getTotal() != null) {
                                total_page = Integer.parseInt(walletDeal.getData().getTotal());
                            }
                            // From here on orderDataDataList holds only the page just received,
                            // not the accumulated list.
                            orderDataDataList = walletDeal.getData().getData();
                            // Page 1 replaces the adapter contents through requestData. Later
                            // pages are appended item by item below, each insert going at
                            // getAdapterItemCount(), the current end.
                            if (mLoadCount == 1) {
                                totalOrderDataDataList.clear();
                                requestData();
                            }

                            for (int i = 0; i < orderDataDataList.size(); i++) {
                                totalOrderDataDataList.add(orderDataDataList.get(i));
                            }

                            if (mLoadCount > 1) {
                                if (orderDataDataList != null) {
                                    for (int i = 0; i < orderDataDataList.size(); i++) {
                                        adapter.insert(orderDataDataList.get(i), adapter.getAdapterItemCount());
                                    }
                                    // When the page equals total_page, paging ends and the footer
                                    // is hidden. Otherwise the footer is reset so another pull can
                                    // load the next page.
                                    if (mLoadCount == total_page) {
                                        xRefreshView.setLoadComplete(true);//到达最底部隐藏FooterView
                                    }else{
                                        xRefreshView.stopLoadMore();
                                    }
                                }
                            }
                        }
                    }

                    // Repeated after the branches so that a first page which is already the final
                    // one also ends paging, e.g. total 1 with mLoadCount 1.
                    if (mLoadCount == total_page) {
                        xRefreshView.setLoadComplete(true);//到达最底部隐藏FooterView
                        xRefreshView.setHideFooterWhenComplete(true);
                    }
                    closeload(loading_view, loading);
                    break;
            }
        }
    };

    /**
     * 请求网络数据: 查询钱包账户详情
     */
    private void requestWalletDetail() {
        // Runs the request off the UI thread; getUser_2() supplies the login token sent with it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestWalletDetail("https://www.service.example/api/artisan/wallet/info/version/1.0", handler, getUser_2().getLogin_token());
            }
        }).start();
    }

    /**
     * 请求网络数据: 查询钱包交易记录
     */
    private void requestWalletDeal(final int page) {

        // The spinner is shown on the UI thread before the thread starts and is hidden by the
        // handler's WALLET_DEAL branch.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // page is captured at call time, so a later change to mLoadCount does not alter a
                // request already running.
                OkHttpUtil.getInstance().requestWalletDeal("https://www.service.example/api/artisan/wallet/flow/version/1.0", handler, getUser_2().getLogin_token(), page);
            }
        }).start();
    }
}
