/*
 * Shows reviews on six tabs: four comment filters, a work-image gallery and an experience list.
 * Each tab has its own refresh view, recycler view, page counter and total page count, indexed by
 * the TAB_ constants, and is loaded the first time it is selected. Every request runs on a new
 * thread and reports to one shared handler. That handler routes each page by message code into
 * showPage, which fills the tab's list in place and updates load-more. Replying to a comment and
 * deleting an experience entry go through the same handler and patch the shown lists locally on
 * success.
 */
package activity.praise;

import activity.LaunchActivity;
import activity.praise.adapter.AllAdapter;
import activity.praise.adapter.BadAdapter;
import activity.praise.adapter.ExperienceAdapter;
import activity.praise.adapter.GeneralAdapter;
import activity.praise.adapter.GoodAdapter;
import activity.praise.adapter.ImageAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.error_msg.ErrorMsg;
import bean.image.DoneImage;
import bean.image.DoneImageDataData;
import bean.praise.Praise;
import bean.praise.PraiseDataListData;
import bean.praise.PraiseDataListDataReply;
import bean.praise.experience.Experience;
import bean.praise.experience.ExperienceDataData;
import bean.praise.reply_for_comment.ReplyForComment;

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

import util.CustomToast;

/**
 * 口碑
 */
public class PraiseActivity extends BaseActivity {

    //标签：全部、好评、中评、差评、作品集、心得
    private static final int TAB_ALL = 0, TAB_GOOD = 1, TAB_GENERAL = 2, TAB_BAD = 3, TAB_IMAGE = 4, TAB_EXPERIENCE = 5;

    private Context context;
    private LinearLayout status_bar, virtual_keyboard_view;
    private ImageView back;
    /**
     * Each of these arrays has one slot per tab and is indexed by the TAB_ constants, so those
     * constants must stay 0 to 5.
     */
    private TextView[] tabs = new TextView[6];
    private XRefreshView[] xrefreshviews = new XRefreshView[6];
    private RecyclerView[] recyclerviews = new RecyclerView[6];
    /**
     * Set on first selection and never cleared, so selecting a tab again shows its kept data
     * without a new request.
     */
    private boolean[] loaded = new boolean[6];//该标签是否已请求过
    /**
     * Current page per tab; pull-down resets it to 1, and load-more raises it before each request.
     */
    private int[] mLoadCount = {1, 1, 1, 1, 1, 1};
    /**
     * Stays 0 until a reply carries last_page, so a tab whose reply lacks it ends load-more at
     * once.
     */
    private int[] total_page = new int[6];//总页数

    //评价列表（按标签），作品集，心得
    private List<List<PraiseDataListData>> commentLists = new ArrayList<>();
    /**
     * These lists and the four in commentLists are handed to their adapters once and then only
     * changed in place by showPage; replacing a list object would leave its adapter showing the
     * old one.
     */
    private List<DoneImageDataData> imageList = new ArrayList<>();
    private List<ExperienceDataData> experienceList = new ArrayList<>();

    //回复框
    private LinearLayout praise_reply_view;
    private EditText praise_reply_edit;
    private TextView praise_reply_send;
    /**
     * Set when a comment's reply button is tapped and read when send is pressed; showReplyView is
     * only called from the four comment tabs, so reply_tab always indexes commentLists.
     */
    private int reply_tab, reply_position;
    /**
     * Kept after sending so the handler can put the same text into the local reply on success.
     */
    private String reply_text;
    private PraiseDataListData reply_item;//正在回复的评价

    private int del_position;//正在删除的心得

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_praise);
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

        tabs[TAB_ALL] = (TextView) findViewById(R.id.praise_tab_all);
        tabs[TAB_GOOD] = (TextView) findViewById(R.id.praise_tab_good);
        tabs[TAB_GENERAL] = (TextView) findViewById(R.id.praise_tab_general);
        tabs[TAB_BAD] = (TextView) findViewById(R.id.praise_tab_bad);
        tabs[TAB_IMAGE] = (TextView) findViewById(R.id.praise_tab_image);
        tabs[TAB_EXPERIENCE] = (TextView) findViewById(R.id.praise_tab_experience);

        xrefreshviews[TAB_ALL] = (XRefreshView) findViewById(R.id.xrefreshview_all);
        xrefreshviews[TAB_GOOD] = (XRefreshView) findViewById(R.id.xrefreshview_good);
        xrefreshviews[TAB_GENERAL] = (XRefreshView) findViewById(R.id.xrefreshview_general);
        xrefreshviews[TAB_BAD] = (XRefreshView) findViewById(R.id.xrefreshview_bad);
        xrefreshviews[TAB_IMAGE] = (XRefreshView) findViewById(R.id.xrefreshview_image);
        xrefreshviews[TAB_EXPERIENCE] = (XRefreshView) findViewById(R.id.xrefreshview_experience);

        recyclerviews[TAB_ALL] = (RecyclerView) findViewById(R.id.recyclerview_all);
        recyclerviews[TAB_GOOD] = (RecyclerView) findViewById(R.id.recyclerview_good);
        recyclerviews[TAB_GENERAL] = (RecyclerView) findViewById(R.id.recyclerview_general);
        recyclerviews[TAB_BAD] = (RecyclerView) findViewById(R.id.recyclerview_bad);
        recyclerviews[TAB_IMAGE] = (RecyclerView) findViewById(R.id.recyclerview_image);
        recyclerviews[TAB_EXPERIENCE] = (RecyclerView) findViewById(R.id.recyclerview_experience);

        praise_reply_view = (LinearLayout) findViewById(R.id.praise_reply_view);
        praise_reply_edit = (EditText) findViewById(R.id.praise_reply_edit);
        praise_reply_send = (TextView) findViewById(R.id.praise_reply_send);
    }

    @Override
    public void dealLogicAfterInitView() {
        //状态栏设置颜色
        setStatusBar(status_bar);
        setBottomView(virtual_keyboard_view, context);

        // Lists and adapters must exist before selectTab, because the first request it starts
        // replies into showPage on these adapters.
        initList();
        selectTab(TAB_ALL);

        back.setOnClickListener(this);
        praise_reply_send.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    //初始化各个列表
    private void initList() {
        // Exactly four lists, one per comment tab in TAB_ALL to TAB_BAD order, so
        // commentLists.get(tab) matches the tab index; this must run before the adapters below
        // read them.
        for (int i = 0; i < 4; i++) {
            commentLists.add(new ArrayList<PraiseDataListData>());
        }

        AllAdapter allAdapter = new AllAdapter(commentLists.get(TAB_ALL), context, new AllAdapter.MyClickListener() {
            @Override
            public void clickListener(View view) {
                // The clicked view's Integer tag is taken as the comment's position in this tab's
                // list, and send later uses it to pick the comment to reply to.
                showReplyView(TAB_ALL, (Integer) view.getTag());
            }
        });
        allAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        allAdapter.setOnItemClickListener(new AllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviews[TAB_ALL].setAdapter(allAdapter);

        GoodAdapter goodAdapter = new GoodAdapter(commentLists.get(TAB_GOOD), context, new GoodAdapter.MyClickListener() {
            @Override
            public void clickListener(View v) {
                showReplyView(TAB_GOOD, (Integer) v.getTag());
            }
        });
        goodAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        goodAdapter.setOnItemClickListener(new GoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviews[TAB_GOOD].setAdapter(goodAdapter);

        GeneralAdapter generalAdapter = new GeneralAdapter(commentLists.get(TAB_GENERAL), context, new GeneralAdapter.MyClickListener() {
            @Override
            public void clickListener(View v) {
                showReplyView(TAB_GENERAL, (Integer) v.getTag());
            }
        });
        generalAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        generalAdapter.setOnItemClickListener(new GeneralAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviews[TAB_GENERAL].setAdapter(generalAdapter);

        BadAdapter badAdapter = new BadAdapter(commentLists.get(TAB_BAD), context, new BadAdapter.MyClickListener() {
            @Override
            public void clickListener(View view) {
                showReplyView(TAB_BAD, (Integer) view.getTag());
            }
        });
        badAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        badAdapter.setOnItemClickListener(new BadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviews[TAB_BAD].setAdapter(badAdapter);

        ImageAdapter imageAdapter = new ImageAdapter(imageList, context, new ImageAdapter.MyClickListener() {
            @Override
            public void clickListener(View v) {
            }
        });
        imageAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviews[TAB_IMAGE].setAdapter(imageAdapter);

        ExperienceAdapter experienceAdapter = new ExperienceAdapter(experienceList, context, new ExperienceAdapter.ExperienceClickListener() {
            @Override
            public void experienceClickListener(View view) {
                //删除心得
                del_position = (Integer) view.getTag();
                // The id is read from the list at tap time and sent to the server; the local
                // removal waits for the DEL_EXPERIENCE reply.
                delExperience(experienceList.get(del_position).getId());
            }
        });
        experienceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(context));
        experienceAdapter.setOnItemClickListener(new ExperienceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        recyclerviews[TAB_EXPERIENCE].setAdapter(experienceAdapter);

        for (int i = 0; i < 6; i++) {
            // A final copy of the loop index lets each listener post work for its own tab.
            final int tab = i;
            recyclerviews[i].setHasFixedSize(true);
            recyclerviews[i].setLayoutManager(new LinearLayoutManager(context));
            //设置item间隔
            recyclerviews[i].addItemDecoration(new SpacesItemDecoration(8));
            xrefreshviews[i].setPinnedTime(1000);
            xrefreshviews[i].setPullLoadEnable(true);
            xrefreshviews[i].setMoveForHorizontal(true);
            xrefreshviews[i].setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onRefresh(boolean isPullDown) {
                    // After 500 ms the refresh indicator is stopped and page 1 is requested;
                    // because the counter is then 1, showPage clears the old rows.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xrefreshviews[tab].stopRefresh();
                            mLoadCount[tab] = 1;
                            requestPage(tab, mLoadCount[tab]);
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(boolean isSilence) {
                    // After 1000 ms the page counter is raised and the next page requested;
                    // because the counter is above 1, the reply is appended.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoadCount[tab]++;
                            requestPage(tab, mLoadCount[tab]);
                        }
                    }, 1000);
                }
            });
        }
    }

    //切换标签，第一次显示时请求第一页
    private void selectTab(int tab) {
        // Switching tabs closes any open reply box before the tab changes.
        praise_reply_view.setVisibility(View.GONE);
        for (int i = 0; i < 6; i++) {
            // Only the selected tab's refresh view is visible, while the hidden tabs keep their
            // loaded data.
            xrefreshviews[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
            if (i != tab) {
                tabs[i].setTextColor(getResources().getColor(R.color.black_color));
            } else if (LaunchActivity.theme_color_derma == 1) {
                tabs[i].setTextColor(getResources().getColor(R.color.font_color_golden));
            } else {
                tabs[i].setTextColor(getResources().getColor(R.color.status_bar_color));
            }
        }
        // The first tap on the bad-review tab requests page 1; tapping it again later only
        // switches visibility.
        if (!loaded[tab]) {
            loaded[tab] = true;
            mLoadCount[tab] = 1;
            requestPage(tab, 1);
        }
    }

    //打开回复框
    private void showReplyView(int tab, int position) {
        reply_tab = tab;
        reply_position = position;
        praise_reply_edit.setText("");
        praise_reply_view.setVisibility(View.VISIBLE);
        praise_reply_edit.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.praise_tab_all:
                selectTab(TAB_ALL);
                break;
            case R.id.praise_tab_good:
                selectTab(TAB_GOOD);
                break;
            case R.id.praise_tab_general:
                selectTab(TAB_GENERAL);
                break;
            case R.id.praise_tab_bad:
                selectTab(TAB_BAD);
                break;
            case R.id.praise_tab_image:
                selectTab(TAB_IMAGE);
                break;
            case R.id.praise_tab_experience:
                selectTab(TAB_EXPERIENCE);
                break;
            case R.id.praise_reply_send:
                reply_text = praise_reply_edit.getText().toString().trim();
                if (reply_text.equals("")) {
                    CustomToast.showToast(context, "请输入回复内容");
                    return;
                }
                // The comment is looked up by the tab and position saved in showReplyView and kept
                // in reply_item, so the handler can attach the reply to it.
                reply_item = commentLists.get(reply_tab).get(reply_position);
                replyForComment(reply_item.getOrders_sn(), reply_text);
                break;
        }
    }

    //请求某个标签的第page页
    private void requestPage(final int tab, final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The token is read on the worker thread for each request.
                String token = getUser_2().getLogin_token();
                switch (tab) {
                    case TAB_ALL:
                        // The four comment tabs use the same endpoint and differ only in the two
                        // filter strings; TAB_ALL sends two empty strings.
                        OkHttpUtil.getInstance().requestCommentByType(APIUrl.COMMENT_INQUIRE, handler, token, page, "", "");
                        break;
                    case TAB_GOOD:
                        OkHttpUtil.getInstance().requestCommentByType(APIUrl.COMMENT_INQUIRE, handler, token, page, "1", "0");
                        break;
                    case TAB_GENERAL:
                        OkHttpUtil.getInstance().requestCommentByType(APIUrl.COMMENT_INQUIRE, handler, token, page, "2", "0");
                        break;
                    case TAB_BAD:
                        OkHttpUtil.getInstance().requestCommentByType(APIUrl.COMMENT_INQUIRE, handler, token, page, "3", "0");
                        break;
                    case TAB_IMAGE:
                        // Image and experience pages use their own endpoints and come back under
                        // their own message codes.
                        OkHttpUtil.getInstance().requestWorkImage(APIUrl.WORK_DONE_IMAGE, handler, token, page);
                        break;
                    case TAB_EXPERIENCE:
                        OkHttpUtil.getInstance().experienceList(APIUrl.EXPERIENCE_LIST, handler, token, page);
                        break;
                }
            }
        }).start();
    }

    //回复评价
    private void replyForComment(final String orders_sn, final String describe) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply is tied to the comment's order number, not to its position in the
                // list.
                OkHttpUtil.getInstance().replyForComment(APIUrl.REPLY_FOR_COMMENT, handler, getUser_2().getLogin_token(), orders_sn, describe);
            }
        }).start();
    }

    //删除心得
    private void delExperience(final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().delExperience(APIUrl.DEL_EXPERIENCE, handler, getUser_2().getLogin_token(), id);
            }
        }).start();
    }

    //把一页数据接到列表后面（第一页时先清空），并更新加载更多的状态
    private <T> void showPage(int tab, List<T> shown, List<T> page, String last_page) {
        // Page 1 clears the shown list, so a refresh replaces rows and later pages append.
        if (mLoadCount[tab] == 1) {
            shown.clear();
        }
        if (page != null) {
            // A null page still refreshes the view and the load-more state.
            shown.addAll(page);
        }
        // shown is the same list the tab's adapter was built on, so notifying that adapter is
        // enough.
        recyclerviews[tab].getAdapter().notifyDataSetChanged();
        if (last_page != null) {
            // With last_page "3", page 1 gives setLoadComplete(false) and page 3 gives true; a
            // non-numeric value would make parseInt throw.
            total_page[tab] = Integer.parseInt(last_page);
        }
        xrefreshviews[tab].setLoadComplete(mLoadCount[tab] >= total_page[tab]);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //评价：全部、好评、中评、差评
                case ConstantUtils.COMMENT_ALL:
                case ConstantUtils.COMMENT_GOOD:
                case ConstantUtils.COMMENT_GENERAL:
                case ConstantUtils.COMMENT_BAD:
                    // The tab index is msg.what minus 621, so the four COMMENT_ codes must sit at
                    // 621 plus TAB_ALL to TAB_BAD; for example, 622 gives TAB_GOOD.
                    int tab = msg.what - 621;
                    Praise praise = (Praise) msg.obj;
                    // A reply missing any level is dropped without touching the list or the
                    // load-more footer.
                    if (praise == null || praise.getData() == null || praise.getData().getList() == null) {
                        return;
                    }
                    showPage(tab, commentLists.get(tab), praise.getData().getList().getData(), praise.getData().getList().getLast_page());
                    break;

                //回复评价
                case ConstantUtils.REPLY_FOR_COMMENT:
                    ReplyForComment replyForComment = (ReplyForComment) msg.obj;
                    if (replyForComment == null) {
                        return;
                    }
                    // Comparing from the literal side treats a null status as failure instead of
                    // throwing.
                    if ("succeed".equals(replyForComment.getStatus())) {
                        // Only a local reply carrying the typed text is attached, so the row shows
                        // it without reloading the page.
                        PraiseDataListDataReply reply = new PraiseDataListDataReply();
                        reply.setDescribe(reply_text);
                        reply_item.setReply(reply);
                        // Only the adapter of the tab the reply was opened from is refreshed.
                        recyclerviews[reply_tab].getAdapter().notifyDataSetChanged();
                        praise_reply_edit.setText("");
                        praise_reply_view.setVisibility(View.GONE);
                        CustomToast.showToast(context, "回复成功");
                    } else if (replyForComment.getError() != null && replyForComment.getError().getError_message() != null) {
                        CustomToast.showToast(context, replyForComment.getError().getError_message());
                    }
                    break;

                //作品集
                case ConstantUtils.WORK_DONE_IMAGE:
                    DoneImage doneImage = (DoneImage) msg.obj;
                    // An image reply without data is dropped; otherwise its page fills the image
                    // tab the same way as the others.
                    if (doneImage == null || doneImage.getData() == null) {
                        return;
                    }
                    showPage(TAB_IMAGE, imageList, doneImage.getData().getData(), doneImage.getData().getLast_page());
                    break;

                //心得列表
                case ConstantUtils.EXPERIENCE_LIST:
                    Experience experience = (Experience) msg.obj;
                    if (experience == null || experience.getData() == null) {
                        return;
                    }
                    showPage(TAB_EXPERIENCE, experienceList, experience.getData().getData(), experience.getData().getLast_page());
                    break;

                //删除心得
                case ConstantUtils.DEL_EXPERIENCE:
                    //按返回的id删除，不依赖点击时的位置
                    for (int i = 0; i < experienceList.size(); i++) {
                        // At most one entry is removed; if none matches msg.arg1, the list is
                        // unchanged but the refresh and toast still run.
                        if (experienceList.get(i) != null && experienceList.get(i).getId() == msg.arg1) {
                            experienceList.remove(i);
                            break;
                        }
                    }
                    recyclerviews[TAB_EXPERIENCE].getAdapter().notifyDataSetChanged();
                    CustomToast.showToast(context, "删除成功");
                    break;

                case ConstantUtils.ERROR_MSG:
                    // Errors from any of the requests above arrive here, and the message is shown
                    // only when every level is present.
                    ErrorMsg errorMsg = (ErrorMsg) msg.obj;
                    if (errorMsg != null && errorMsg.getError() != null && errorMsg.getError().getError_message() != null) {
                        CustomToast.showToast(context, errorMsg.getError().getError_message());
                    }
                    break;
            }
        }
    };
}
