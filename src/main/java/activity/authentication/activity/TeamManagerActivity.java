/*
 * Shows the user's team members in a paged pull-to-refresh list, adds a member by phone number
 * plus a six-digit verification code, and deletes a member after a confirm popup. Each network
 * call runs OkHttpUtil on a new background thread and passes it the shared handler, so results
 * come back as messages handled on the thread that created the handler. Paging state lives in
 * mLoadCount and total_page. A pull-down refresh, a successful delete and a successful add each
 * reset to page 1 and reload. Adding takes two steps in order: a successful invite request stores
 * employee_user_id, and only then does confirm send it with the entered code.
 */
package activity.authentication.activity;

import activity.authentication.adapter.TeamManagerAdapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.team.Team;
import bean.team.TeamDataData;
import bean.team.TeamInviteCode;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;
import com.wang.avi.AVLoadingIndicatorView;

import custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.LoggerOrder;

/**
 * 团队管理
 */
public class TeamManagerActivity extends BaseActivity implements TeamManagerAdapter.TeamClickListener {

    /**
     * Assigned in setContentLayout and used afterwards for toasts, the adapter and the layout
     * manager.
     */
    private Context context;
    private LinearLayout status_bar;
    private LinearLayout virtual_keyboard_view;
    private ImageView back;
    private RecyclerView recyclerview;
    private XRefreshView xrefreshview;
    private LinearLayoutManager layoutManager;
    private TeamManagerAdapter adapter;
    private TextView team_add_master;
    private RelativeLayout loading_view;
    private AVLoadingIndicatorView loading;
    private RelativeLayout add_master_rel;
    private EditText login_phone_edit, verification_edit;
    private TextView phone_acquire, add_master_confirm;
    private ImageView add_master_x;
    private RelativeLayout confirm_del_window;
    private TextView confirm_del, cancel_del;
    private ImageView confirm_del_window_x;
    /**
     * employee_user_id comes from the invite-code response and is needed by the add step. del_id
     * and del_employee_user_id are captured when a row's delete control is tapped and sent only
     * when the deletion is confirmed.
     */
    private String employee_user_id, del_id, del_employee_user_id;
    /**
     * Resend countdown for the code button. It is replaced on each successful invite request and
     * cancelled when the add dialog closes, when an add succeeds, or when the activity is
     * destroyed.
     */
    private CountDownTimer timer;

    /**
     * onLoadMore increments this before requesting, and every full reload sets it back to 1, so it
     * always names the page of the latest request.
     */
    private int mLoadCount = 1; // 当前加载的页码
    /**
     * Set from the response's last_page. When mLoadCount equals it, or when it is 0, the footer is
     * marked as having no more data.
     */
    private int total_page;
    /**
     * Replaced by each response's list. Only the page-1 list is handed to the adapter as its
     * backing data; later pages are inserted item by item.
     */
    private List<TeamDataData> priceList = new ArrayList<>(); // 当前页的团队成员列表
    /**
     * Cleared on every page-1 response and appended with each page, so it holds pages
     * 1..mLoadCount in order. teamClickListener indexes into it by the row view's tag.
     */
    private List<TeamDataData> totalPriceList = new ArrayList<>(); // 已加载的全部团队成员，用于按位置查找删除对象

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_team_manager);
        context = this;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating phone_acquire after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {

        status_bar = (LinearLayout) findViewById(R.id.status_bar);
        virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
        back = (ImageView) findViewById(R.id.back);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        team_add_master = (TextView) findViewById(R.id.team_add_master);
        loading_view = (RelativeLayout) findViewById(R.id.loading_view);
        loading = (AVLoadingIndicatorView) findViewById(R.id.loading);
        add_master_rel = (RelativeLayout) findViewById(R.id.add_master_rel);
        login_phone_edit = (EditText) findViewById(R.id.login_phone_edit);
        verification_edit = (EditText) findViewById(R.id.verification_edit);
        phone_acquire = (TextView) findViewById(R.id.phone_acquire);
        add_master_confirm = (TextView) findViewById(R.id.add_master_confirm);
        add_master_x = (ImageView) findViewById(R.id.add_master_x);
        confirm_del_window = (RelativeLayout) findViewById(R.id.confirm_del_window);
        confirm_del = (TextView) findViewById(R.id.confirm_del);
        cancel_del = (TextView) findViewById(R.id.cancel_del);
        confirm_del_window_x = (ImageView) findViewById(R.id.confirm_del_window_x);

    }

    @Override
    public void dealLogicAfterInitView() {

        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // The list request starts before initTeamData creates the adapter. Its response is posted
        // through handler on this thread, so it is handled only after this method returns, by
        // which time the adapter exists.
        requestTeamList(mLoadCount);

        initTeamData();

        // The activity itself is the listener for all of these, and onClick dispatches on the view
        // id.
        back.setOnClickListener(this);
        team_add_master.setOnClickListener(this);
        phone_acquire.setOnClickListener(this);
        add_master_confirm.setOnClickListener(this);
        add_master_x.setOnClickListener(this);
        confirm_del.setOnClickListener(this);
        cancel_del.setOnClickListener(this);
        confirm_del_window_x.setOnClickListener(this);

    }

    private void initTeamData() {

        // At this point the adapter is built on the still-empty priceList.
        adapter = new TeamManagerAdapter(priceList, context, this);
        recyclerview.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        recyclerview.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);

        //设置静默加载时间
        xrefreshview.setPinnedTime(1000);
        // Pull-to-load is enabled, which makes the footer trigger onLoadMore when the list reaches
        // its end.
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setMoveForHorizontal(true);
        recyclerview.addItemDecoration(new SpacesItemDecoration(8));

        adapter.setOnItemClickListener(new TeamManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row clicks are only logged. Deletion goes through teamClickListener instead.
                LoggerOrder.d(TAG, "view=" + view.hashCode() + "   position=" + position);
            }
        });
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 500 ms delay, the listener re-enables load-more, which a last page may
                // have marked complete. It then closes the refresh header and reloads from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xrefreshview.setLoadComplete(false);
                        xrefreshview.stopRefresh();
                        mLoadCount = 1;
                        requestTeamList(mLoadCount);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is incremented before requesting. For example, after
                        // page 2 is shown, the next load-more asks for page 3.
                        mLoadCount++;
                        requestTeamList(mLoadCount);
                    }
                }, 1000);
            }
        });


        // Hands the current, still empty, priceList to the adapter. Rows appear once the first
        // response arrives.
        requestData(); // 值的传递

    }

    /**
     * Gives the adapter the current priceList reference. Page-1 responses call this so the list is
     * replaced rather than appended.
     */
    public void requestData() {

        adapter.setData(priceList);

    }

    Handler handler = new Handler() {
        // Each case casts msg.obj to the type that belongs to its message code. A null obj ends
        // the handling for that message.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ErrorMsg errorMsg;
            switch (msg.what) {
                // Hides the loading overlay and shows the server's error text only when the
                // message, its error and its text are all non-null.
                case ConstantUtils.ERROR_MSG:
                    closeload(loading_view, loading);
                    errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg == null)
                        break;
                    if (errorMsg.getError() == null || errorMsg.getError().getError_message() == null)
                        break;
                    CustomToast.showToast(context, errorMsg.getError().getError_message());
                    break;
                case ConstantUtils.TEAM_MANAGER_LIST:
                    Team team = (Team) msg.obj;
                    if (team == null)
                        break;
                    if (team.getData() != null) {
                        if (team.getData().getTotal() != null) {
                            // Parsed with Integer.parseInt, so a last_page that is not numeric
                            // throws NumberFormatException. The parse runs only when total is
                            // present.
                            total_page = Integer.parseInt(team.getData().getLast_page());
                        }
                        // A missing page list becomes an empty list, so the loops below run zero
                        // times.
                        priceList = team.getData().getData() != null ? team.getData().getData() : new ArrayList<TeamDataData>();

                        // On page 1, the stored items are dropped and the adapter switches to the
                        // fresh list. Later pages keep both and append.
                        if (mLoadCount == 1) {
                            totalPriceList.clear();
                            requestData();
                        }
                        for (int i = 0; i < priceList.size(); i++) {
                            totalPriceList.add(priceList.get(i));
                        }

                        // Each item of pages after the first is inserted at the current end, which
                        // preserves server order.
                        if (mLoadCount > 1 && priceList != null) {
                            for (int i = 0; i < priceList.size(); i++) {
                                adapter.insert(priceList.get(i), adapter.getAdapterItemCount());
                            }
                        }
                        //处理数据
                        if (mLoadCount == total_page) {
                            xrefreshview.setLoadComplete(true);
                        } else {
                            xrefreshview.stopLoadMore();
                        }

                        // An empty team reports zero pages, so load-more is also closed in that
                        // case.
                        if (total_page == 0) {
                            xrefreshview.setLoadComplete(true);
                        }

                    }
                    closeload(loading_view, loading);
                    break;
                case ConstantUtils.TEAM_MANAGER_DEL:
                    String string = (String) msg.obj;
                    if (string == null)
                        break;
                    // A "succeed" result reloads from page 1, and that reload's response closes
                    // the overlay that delTeamList opened.
                    if (string != null && string.equals("succeed")) {

                        xrefreshview.setLoadComplete(false);
                        mLoadCount = 1;
                        requestTeamList(mLoadCount);

                    }
                    break;
                case ConstantUtils.TEAM_INVITE_CODE:
                    TeamInviteCode teamInviteCode = (TeamInviteCode) msg.obj;
                    if (teamInviteCode == null) {
                        return;
                    }
                    // The countdown starts and the id is kept only when the status equals
                    // "succeed".
                    if (teamInviteCode == null || teamInviteCode.getStatus() == null || !teamInviteCode.getStatus().equals("succeed"))
                        break;

                    if (phone_acquire != null) {
                        // The timer runs 90 s with 1 s ticks and keeps the button disabled
                        // meanwhile. For example, with 45 000 ms left the button reads 45 followed
                        // by the resend text. onFinish restores the button.
                        timer = new CountDownTimer(1000 * 90, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                phone_acquire.setEnabled(false);
                                phone_acquire.setText(millisUntilFinished / 1000 + "秒后可重发");
                            }

                            @Override
                            public void onFinish() {
                                phone_acquire.setEnabled(true);
                                phone_acquire.setText("获取验证码");
                            }
                        };
                        timer.start();
                    }
                    // This is stored for the confirm step. add_master_confirm sends nothing while
                    // it is null or empty.
                    employee_user_id = teamInviteCode.getData().getEmployee_user_id();

                    break;

                case ConstantUtils.TEAM_ADD_MASTER:
                    String string1 = (String) msg.obj;
                    if (string1 == null) {
                        return;
                    }
                    // On success, the dialog inputs and the countdown are reset, the dialog is
                    // hidden, and the list reloads from page 1 to show the new member.
                    if (string1.equals("succeed")) {
                        login_phone_edit.setText("");
                        verification_edit.setText("");
                        phone_acquire.setEnabled(true);
                        phone_acquire.setText("获取验证码");
                        timer.cancel();
                        add_master_rel.setVisibility(View.GONE);
                        xrefreshview.setLoadComplete(false);
                        mLoadCount = 1;
                        requestTeamList(mLoadCount);
                    }
                    break;
            }
        }
    };

    @Override
    public void teamClickListener(View view) {
        confirm_del_window.setVisibility(View.VISIBLE);
        // The tapped view's tag is read as an int index into totalPriceList. The ids are only
        // stored here; deletion waits for confirm_del.
        del_id = totalPriceList.get((int) view.getTag()).getId();
        del_employee_user_id = totalPriceList.get((int) view.getTag()).getEmployee_user_id();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.team_add_master:
                add_master_rel.setVisibility(View.VISIBLE);

                break;
            case R.id.phone_acquire:
                // Only emptiness and a length of exactly 11 characters are checked, and each
                // failure shows its own toast and stops.
                if (login_phone_edit.getText().toString().length() == 0) {
                    CustomToast.showToast(context, "请输入手机号!");
                    return;
                } else if (login_phone_edit.getText().toString().length() != 11) {
                    CustomToast.showToast(context, "请输入正确的手机号!");
                    return;
                }
                if (login_phone_edit != null && !login_phone_edit.getText().toString().equals("")) {
                    requestInviteCode(login_phone_edit.getText().toString());
                }
                break;
            // Both inputs are checked by length alone: the phone must be 11 characters and the
            // code 6, and each failure shows its own toast and stops.
            case R.id.add_master_confirm:
                if (login_phone_edit.getText().toString().length() == 0) {
                    CustomToast.showToast(context, "请输入手机号!");
                    return;
                } else if (login_phone_edit.getText().toString().length() != 11) {
                    CustomToast.showToast(context, "请输入正确的手机号!");
                    return;
                }
                if (verification_edit.getText().toString().length() == 0) {
                    CustomToast.showToast(context, "请输入验证码!");
                    return;
                } else if (verification_edit.getText().toString().length() != 6) {
                    CustomToast.showToast(context, "请输入正确的验证码!");
                    return;
                }
                // Without an employee_user_id from an earlier successful invite request, the
                // confirm tap does nothing and shows no message.
                if (employee_user_id != null && !employee_user_id.equals("") && !verification_edit.getText().toString().equals("")) {
                    addTeamList(employee_user_id, verification_edit.getText().toString());
                }
                break;
            case R.id.add_master_x:
                // Closing the dialog clears both inputs, re-enables the code button and stops any
                // running countdown, so reopening the dialog starts fresh.
                login_phone_edit.setText("");
                verification_edit.setText("");
                phone_acquire.setEnabled(true);
                phone_acquire.setText("获取验证码");
                if (timer != null) {
                    timer.cancel();
                }
                add_master_rel.setVisibility(View.GONE);
                break;
            case R.id.confirm_del:
                // The popup is hidden first, and then the ids captured in teamClickListener are
                // sent.
                confirm_del_window.setVisibility(View.GONE);
                delTeamList(del_id, del_employee_user_id);
                break;
            case R.id.cancel_del:
                confirm_del_window.setVisibility(View.GONE);
                break;
            case R.id.confirm_del_window_x:
                confirm_del_window.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取团队列表
     */
    private void requestTeamList(final int page) {
        // The loading overlay is shown on the calling thread. The request, carrying the login
        // token and page number, runs on a new thread and reports back through handler.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestTeamList("https://www.service.example/api/artisan/team/list/version/1.0", handler, getUser_2().getLogin_token(), page);
            }
        }).start();
    }

    /**
     * 删除大师
     */
    private void delTeamList(final String id, final String employee_user_id) {
        // The overlay opened here stays up until a list response or an error message closes it.
        startload(loading_view, loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().delTeamList("https://www.service.example/api/artisan/team/delete/version/1.0", handler, getUser_2().getLogin_token(), id, employee_user_id);
            }
        }).start();
    }

    /**
     * 获取邀请码
     */
    private void requestInviteCode(final String mobile) {
        // No loading overlay is shown. The mobile number is sent with the login token, and the
        // result returns through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestInviteCode("https://www.service.example/api/artisan/team/invite/version/1.0", handler, getUser_2().getLogin_token(), mobile);
            }
        }).start();
    }

    /**
     * 添加大师
     */
    private void addTeamList(final String employee_user_id, final String auth_code) {
        // The stored employee_user_id and the entered code are sent without a loading overlay, and
        // the outcome returns through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().addTeamList("https://www.service.example/api/artisan/team/validate_code/version/1.0",handler, getUser_2().getLogin_token(),employee_user_id,auth_code);
            }
        }).start();
    }

}
