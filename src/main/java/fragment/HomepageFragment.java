/*
 * Builds the home screen of a worker app and keeps it in step with three server replies: user
 * profile data, the count of orders waiting for a quote, and banner ads. onCreateView wires the
 * views and starts background requests that pass the fragment's handler, and handleMessage later
 * applies each reply to the UI according to msg.what. The busy or free toggle, the swipe-down
 * refresh and many tap targets start new requests or open other activities. A shared "user" object
 * held by ShareParam carries the avatar, gold-medal state and the isToday mark. That mark limits
 * the fill-in reminder to one showing per day, and a Timer clears it at the end of the day.
 */
package fragment;

import activity.GoldenMasterActivity;
import activity.authentication.activity.ApproveProgressActivity;
import activity.community.MasterCommunity;
import activity.done_task.DoneTaskActivity;
import activity.feedback.FeedBackActivity;
import activity.praise.PraiseActivity;
import activity.price_order.PriceOrderTaskActivity;
import activity.rob_business.RobBusinessActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.User;
import bean.banner.Banner;
import bean.order.WaitOfferOrder;
import bean.user_page_info.UserInfo;
import bean.user_page_info.UserInfoData;

import com.bumptech.glide.Glide;
import com.example.gaoxin.goodorderreceiving.R;
import com.example.gaoxin.goodorderreceiving.wxapi.WXEntryActivity;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;
import util.ShareParam;

/**
 * Acts as the click listener for every tappable view, so onClick must have a case for each id
 * registered in onCreateView.
 */
public class HomepageFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = getClass().getName();
    private TextView hp_quote;
    private ImageView contact_girl;
    private SimpleMarqueeView marquee;
    private RelativeLayout praise, community, experience, ziliao_un_done;
    private ImageView work_status;
    private TextView hp_quote_txt, homepage_title;
    private RelativeLayout rob_order_view, free_rel;
    private RelativeLayout fragment_hp_id, go_write_page_rel, homepage_top_view;
    private ImageView wrv_water;
    private ImageView rob_order_logo;
    private TextView check_detail, no_write_text, go_write_text;
    /**
     * Stays empty until the profile reply sets it, so a tap on the toggle before then compares ""
     * with "0", takes the else branch and sets it to "0".
     */
    private String is_busy = "";               // "is_busy":  0 空閒  1   忙碌
    /**
     * imageUrls, titles, links and events are filled together from one banner reply, and a banner
     * click reads titles, links and events by the same position.
     */
    List<String> imageUrls = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<String> links = new ArrayList<>();
    private com.youth.banner.Banner bannerView;
    List<String> events = new ArrayList<>();
    /**
     * Recomputed on each profile reply from the user's mark aliases and then copied into the saved
     * user.
     */
    private boolean isGoldenMaster = false;
    /**
     * The hp_ and rest_hp_ pairs open the same two screens, so either layout that holds them leads
     * to the same place.
     */
    private RelativeLayout hp_rob_business_rel, hp_request_score_rel, rest_hp_request_score_rel, rest_hp_rob_business_rel;

    /**
     * Overlay shown during loading; only the wait-offer reply hides it again.
     */
    private View loading_view;
    private AVLoadingIndicatorView loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Started before inflation; its reply arrives through handler, which writes to the view
        // fields assigned below.
        requestUserInformation();
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        bannerView = view.findViewById(R.id.banner);
        praise = (RelativeLayout) view.findViewById(R.id.praise);
        community = (RelativeLayout) view.findViewById(R.id.community);
        experience = (RelativeLayout) view.findViewById(R.id.experience);
        hp_quote_txt = (TextView) view.findViewById(R.id.hp_quote_txt);
        hp_quote = (TextView) view.findViewById(R.id.hp_quote);
        marquee = (SimpleMarqueeView) view.findViewById(R.id.marquee);
        rob_order_logo = (ImageView) view.findViewById(R.id.rob_order_logo);
        wrv_water = (ImageView) view.findViewById(R.id.wrv_water);
        ziliao_un_done = (RelativeLayout) view.findViewById(R.id.ziliao_un_done);
        rob_order_view = (RelativeLayout) view.findViewById(R.id.rob_order_view);
        contact_girl = (ImageView) view.findViewById(R.id.contact_girl);
        work_status = (ImageView) view.findViewById(R.id.work_status);
        loading = (AVLoadingIndicatorView) view.findViewById(R.id.loading);
        loading_view = view.findViewById(R.id.loading_view);
        homepage_title = (TextView) view.findViewById(R.id.homepage_title);
        free_rel = (RelativeLayout) view.findViewById(R.id.free_rel);
        fragment_hp_id = (RelativeLayout) view.findViewById(R.id.fragment_hp_id);
        check_detail = (TextView) view.findViewById(R.id.check_detail);
        go_write_page_rel = (RelativeLayout) view.findViewById(R.id.go_write_page_rel);
        no_write_text = (TextView) view.findViewById(R.id.no_write_text);
        go_write_text = (TextView) view.findViewById(R.id.go_write_text);
        homepage_top_view = (RelativeLayout) view.findViewById(R.id.homepage_top_view);

        hp_rob_business_rel = (RelativeLayout) view.findViewById(R.id.hp_rob_business_rel);
        hp_request_score_rel = (RelativeLayout) view.findViewById(R.id.hp_request_score_rel);
        rest_hp_rob_business_rel = (RelativeLayout) view.findViewById(R.id.rest_hp_rob_business_rel);
        rest_hp_request_score_rel = (RelativeLayout) view.findViewById(R.id.rest_hp_request_score_rel);

        // Loading stays visible until the wait-offer count reply arrives, whether or not the
        // banner reply has come back.
        if (loading != null)
            loading.show();
        loading_view.setVisibility(View.VISIBLE);

        requestWaitOfferCount();
        requestBanner();

        // Hand-made pull-to-refresh: ACTION_DOWN records the start y, each ACTION_MOVE records the
        // latest y, and ACTION_UP compares the two.
        fragment_hp_id.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Downward swipes longer than 25 px refresh, for example down at y=100 and
                        // up at y=140 gives 40. Up at y=120 gives only 20 and does nothing; with
                        // no MOVE the two values are equal and nothing happens.
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            LoggerOrder.d(TAG, "向下滑動");
                            if (loading != null)
                                loading.smoothToShow();
                            loading_view.setVisibility(View.VISIBLE);

                            requestWaitOfferCount();
                            requestBanner();
                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 25)) {
                            LoggerOrder.d(TAG, "向上滑动");
                        }
                        break;
                }
                // Returning true claims every touch on this layout, which is needed to keep
                // receiving MOVE and UP after DOWN.
                return true;
            }
        });

        // 今天 23:59:59 重置 isToday 标识
        Calendar calendar = Calendar.getInstance();
        // Sets the time to 23:59:59 today, for example a view made at 10:15 gets a task at
        // 23:59:59 the same day. java.util.Timer runs a task at once if that time has already
        // passed.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        Date date = calendar.getTime();
        // Each onCreateView makes a new Timer, and onDestroyView cancels it so the reset does not
        // fire after the view is gone.
        timer = new Timer();
        timer.schedule(new RemindTask(), date);


        // All of these point at this fragment, and onClick picks the action by view id.
        praise.setOnClickListener(this);
        community.setOnClickListener(this);
        experience.setOnClickListener(this);
        contact_girl.setOnClickListener(this);
        hp_quote.setOnClickListener(this);
        wrv_water.setOnClickListener(this);
        rob_order_logo.setOnClickListener(this);
        work_status.setOnClickListener(this);
        free_rel.setOnClickListener(this);
        check_detail.setOnClickListener(this);
        ziliao_un_done.setOnClickListener(this);
        no_write_text.setOnClickListener(this);
        go_write_text.setOnClickListener(this);
        hp_rob_business_rel.setOnClickListener(this);
        hp_request_score_rel.setOnClickListener(this);
        rest_hp_rob_business_rel.setOnClickListener(this);
        rest_hp_request_score_rel.setOnClickListener(this);
        return view;
    }

    /**
     * Start and latest y of the current touch, in view pixels, used only by the touch listener.
     */
    private float mPosY;
    private float mCurPosY;
    private Timer timer;

    @Override
    public void onClick(View v) {
        // One intent is shared by all cases; each case sets only the target class and extras it
        // needs before startActivity.
        Intent intent = new Intent();
        switch (v.getId()) {
            //赞赏
            case R.id.praise:
                intent.setClass(getActivity(), PraiseActivity.class);
                startActivity(intent);
                break;
            //社区
            case R.id.community:
                // MasterCommunity gets a source tag and a page address as extras; banner clicks
                // reuse the same "from" and "jump_url" keys.
                intent.putExtra("from", "MasterCommunity");
                intent.putExtra("jump_url", "https://www.repairapp.example/artisan/forums?platform=android");
                intent.setClass(getActivity(), MasterCommunity.class);
                startActivity(intent);
                break;
            //体验官
            case R.id.experience:
                intent.putExtra("from", "cilicili");
                intent.setClass(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.work_status:
                //切换忙碌状态 is_busy:  0 空閒  1   忙碌
                if (is_busy.equals("0")) {
                    is_busy = "1";
                    work_status.setImageResource(R.drawable.busy);
                    // Passes the value already flipped above, so the request carries the state the
                    // user just chose.
                    userWorkStatus(is_busy + "");
                } else {
                    is_busy = "0";
                    work_status.setImageResource(R.drawable.free);
                    userWorkStatus(is_busy + "");
                }

                break;
            case R.id.contact_girl:  //联系妹子
                intent.setClass(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.hp_quote:
                //跳转报价页面
                intent.setClass(getActivity(), PriceOrderTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.wrv_water:
                //跳转报价页面
                intent.setClass(getActivity(), PriceOrderTaskActivity.class);
                intent.putExtra("from_click_view", "wrv_water");
                startActivity(intent);
                break;
            case R.id.rob_order_logo:
                //抢单页
                intent.setClass(getActivity(), RobBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.check_detail:  //签约页面
                intent.setClass(getActivity(), ApproveProgressActivity.class);
                startActivity(intent);
                break;
            case R.id.no_write_text:   //隐藏提醒
                // Hides the reminder only for now; isToday already holds a time of today, so it
                // does not come back today.
                go_write_page_rel.setVisibility(View.GONE);

                break;
            case R.id.go_write_text:   //跳转签约页面并隐藏提醒
                intent.setClass(getActivity(), ApproveProgressActivity.class);
                startActivity(intent);
                go_write_page_rel.setVisibility(View.GONE);
                break;
            case R.id.hp_rob_business_rel:   //抢个单
                //抢单页
                intent.setClass(getActivity(), RobBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.hp_request_score_rel:   //审核分数
                intent.setClass(getActivity(), DoneTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.rest_hp_rob_business_rel:   //抢个单
                intent.setClass(getActivity(), RobBusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.rest_hp_request_score_rel:   //审核分数
                intent.setClass(getActivity(), DoneTaskActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Receives replies from the request helpers on the thread that created the handler and sends
     * each to its case by msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can come after the fragment is detached; with no activity there is no
            // context for intents or saving, so the message is dropped.
            if (getActivity() == null) {
                return;
            }
            // Targets WXEntryActivity for every message, but only the wait-offer notify branch
            // starts it.
            Intent intent = new Intent();
            intent.setClass(getActivity(), WXEntryActivity.class);
            switch (msg.what) {
                // Does not read msg.obj; it redraws from the local is_busy, so free hides the busy
                // banner and shows the rob-order area, and busy does the reverse.
                case ConstantUtils.USER_WORK_STATUS:
                    LoggerOrder.d(TAG, "***is_busy=" + is_busy);
                    if (is_busy.equals("0")) {
                        work_status.setImageResource(R.drawable.free);
                        free_rel.setVisibility(View.GONE);
                        rob_order_view.setVisibility(View.VISIBLE);
                    } else {
                        work_status.setImageResource(R.drawable.busy);
                        free_rel.setVisibility(View.VISIBLE);
                        rob_order_view.setVisibility(View.GONE);
                    }
                    break;
                case ConstantUtils.REQUEST_USERINFORMATION_DATA:
                    // A null reply ends handling with no UI change, so the previous profile state
                    // stays on screen.
                    User u = (User) msg.obj;
                    if (u == null) {
                        return;
                    }

                    UserInfo userInfo = u.getUserInfo();

                    if (userInfo != null) {
                        UserInfoData userInfoData = userInfo.getUserInfoData();
                        if (userInfoData == null) {
                            break;
                        }
                        // Joins the alias of every mark into one string and sets isGoldenMaster
                        // when the joined text contains the gold-medal alias; no marks gives an
                        // empty string and false.
                        StringBuffer sf = new StringBuffer();
                        for (int i = 0; userInfoData.getMark_user() != null && i < userInfoData.getMark_user().size(); i++) {
                            String mark_user = userInfoData.getMark_user().get(i).getMark().getAlias();
                            sf.append(mark_user);
                        }
                        if (sf.toString().contains("金牌师傅")) {
                            isGoldenMaster = true;
                        } else {
                            isGoldenMaster = false;
                        }

                        // Copies avatar, gold-medal status, notify type and golden flag into the
                        // saved user so other screens read them from ShareParam under "user".
                        User user = getUser();
                        if (userInfoData.getUserInfoDataUser() != null)
                            user.setUserAvatar(userInfoData.getUserInfoDataUser().getAvatar());
                        if (userInfoData.getGold_medal_artisan_status() != null)
                            user.setGold_medal_artisan_status(userInfoData.getGold_medal_artisan_status());
                        user.setNotify_type(userInfoData.getNotify_type());
                        user.setGoldenMaster(isGoldenMaster);
                        ShareParam.putObjectToShare(getActivity(), user, "user");

                        LoggerOrder.d(TAG, "userInfoData.getCertification()=" + userInfoData.getCertification());

                        if (userInfoData != null) {
                            if (userInfoData.getCertification() != null) {
                                // Certification "0", "2" or "-1" shows the unfinished-profile
                                // panel and hides ordering and the toggle, "1" does the reverse,
                                // and any other value leaves both as they were.
                                if (Integer.parseInt(userInfoData.getCertification()) == 0
                                        || Integer.parseInt(userInfoData.getCertification()) == 2
                                        || Integer.parseInt(userInfoData.getCertification()) == -1) {

                                    ziliao_un_done.setVisibility(View.VISIBLE);
                                    rob_order_view.setVisibility(View.GONE);
                                    homepage_title.setText("首页");
                                    work_status.setVisibility(View.GONE);
                                }
                                if (Integer.parseInt(userInfoData.getCertification()) == 1) {
                                    rob_order_view.setVisibility(View.VISIBLE);
                                    ziliao_un_done.setVisibility(View.GONE);
                                    homepage_title.setText("共享师傅");
                                    work_status.setVisibility(View.VISIBLE);
                                }
                            }


                            //滚动消息
                            for (int i = 0; i < userInfoData.getGetOrdersList().size(); i++) {
                                // Each rolling message is logged first; the same list then feeds
                                // the marquee below.
                                String str = userInfoData.getGetOrdersList().get(i);
                                LoggerOrder.d(TAG, "str=" + str);
                            }
                            // A new factory is built on every profile reply, so a refresh replaces
                            // the rolling text instead of adding to it.
                            @SuppressWarnings("unchecked") SimpleMF marqueeFactory = new SimpleMF(getActivity());
                            marqueeFactory.setData(userInfoData.getGetOrdersList());
                            marquee.setMarqueeFactory(marqueeFactory);
                            marquee.startFlipping();

                            // Item clicks are registered but the listener body is empty, so
                            // tapping a rolling message has no effect.
                            marqueeFactory.setOnItemClickListener(new MarqueeFactory
                                    .OnItemClickListener<TextView, String>() {

                                @Override
                                public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> viewHolder) {


                                }
                            });

                            // Runs after the certification block, so its choice of rob_order_view
                            // visibility is the one that stays; a missing busy value leaves
                            // is_busy and the views untouched.
                            if (userInfoData.getUserInfoDataIsBusy() != null &&
                                    userInfoData.getUserInfoDataIsBusy().getValue() != null) {
                                is_busy = userInfoData.getUserInfoDataIsBusy().getValue();
                                LoggerOrder.d(TAG, "is_busy=" + is_busy);
                                if (is_busy.equals("0")) {
                                    work_status.setImageResource(R.drawable.free);
                                    free_rel.setVisibility(View.GONE);
                                    rob_order_view.setVisibility(View.VISIBLE);
                                } else {
                                    work_status.setImageResource(R.drawable.busy);
                                    free_rel.setVisibility(View.VISIBLE);
                                    rob_order_view.setVisibility(View.GONE);
                                }

                            }
                            // The fill-in reminder shows at most once a day. It needs an isToday
                            // that is not a time of today, certification "1", and at least one of
                            // area, category or real-info equal to "0". It then stores the time it
                            // was shown in isToday, and RemindTask sets it back to "0" at day end.
                            if (getUser().getIsToday() != null &&
                                    !isSameDay(new Date(Long.parseLong(getUser().getIsToday())), new Date()) &&  //今天尚未提示过
                                    userInfoData.getCertification() != null &&
                                    userInfoData.getAuth_service_area() != null &&
                                    userInfoData.getAuth_service_category() != null &&
                                    userInfoData.getAuth_real_info() != null &&
                                    userInfoData.getCertification().equals("1") &&
                                    (userInfoData.getAuth_service_area().equals("0") ||
                                            userInfoData.getAuth_service_category().equals("0") ||
                                            userInfoData.getAuth_real_info().equals("0"))) {
                                go_write_page_rel.setVisibility(View.VISIBLE);

                                User user2 = getUser();
                                // Stores the current time in milliseconds as a string; until
                                // RemindTask writes "0", isSameDay on this value is true for the
                                // rest of today. "0" parses to a date in 1970, which never matches
                                // today.
                                user2.setIsToday(String.valueOf(new Date().getTime()));                 //标记今天已提示
                                ShareParam.putObjectToShare(getActivity(), user2, "user");
                            }
                        }
                    }

                    break;
                // The only reply that hides the loading overlay; a null reply returns early and
                // leaves the overlay showing.
                case ConstantUtils.WAIT_OFFER_COUNT:
                    WaitOfferOrder waitOfferOrder = (WaitOfferOrder) msg.obj;
                    if (waitOfferOrder == null) {
                        return;
                    }
                    // Shows the server's count text as is, with no number formatting.
                    hp_quote_txt.setText(waitOfferOrder.getData());
                    /**
                     *数据返回后隐藏 loading
                     */
                    loading.smoothToHide();
                    loading_view.setVisibility(View.GONE);

                    // An optional notify block can open the share screen: "share" passes all share
                    // fields, "red_packet" passes the amount and packet data, and any other type
                    // only sets the "type" extra without starting anything.
                    if (waitOfferOrder.getNotify() != null && waitOfferOrder.getNotify().getType() != null) {
                        intent.putExtra("type", waitOfferOrder.getNotify().getType());
                        if (waitOfferOrder.getNotify().getType().equals("share")) {
                            if (waitOfferOrder.getNotify().getData() != null) {
                                intent.putExtra("share_image", waitOfferOrder.getNotify().getData().getShare_image());
                                intent.putExtra("title", waitOfferOrder.getNotify().getData().getTitle());
                                intent.putExtra("image", waitOfferOrder.getNotify().getData().getImage());
                                intent.putExtra("content", waitOfferOrder.getNotify().getData().getContent());
                                intent.putExtra("url", waitOfferOrder.getNotify().getData().getUrl());
                                intent.putExtra("sms_link", waitOfferOrder.getNotify().getData().getSms_link());
                                intent.putExtra("tips", waitOfferOrder.getNotify().getData().getTips());
                                // Casts the share way list to ArrayList because
                                // putStringArrayListExtra accepts only that type.
                                ArrayList<String> share_way = (ArrayList<String>) waitOfferOrder.getNotify().getData().getShare_way();
                                intent.putStringArrayListExtra("share_way", share_way);
                                startActivity(intent);
                            }
                        } else if (waitOfferOrder.getNotify().getType().equals("red_packet")) {
                            if (waitOfferOrder.getNotify().getData() != null) {
                                intent.putExtra("money", waitOfferOrder.getNotify().getData().getMoney());
                                intent.putExtra("red_packet", waitOfferOrder.getNotify().getData().getRed_packet());

                                // Opens the red packet screen only for an amount above zero: "5"
                                // opens it, "0.00" and unparsable text do not.
                                if (isPositiveAmount(waitOfferOrder.getNotify().getData().getMoney())) {
                                    startActivity(intent);
                                }
                            }
                        }

                    }

                    break;

                // Rebuilds the carousel from scratch on every reply, so a pull refresh shows the
                // new set and not the old plus the new.
                case ConstantUtils.REQUEST_BANNER:
                    Banner banner = (Banner) msg.obj;
                    LoggerOrder.d(TAG, "banner=" + banner);
                    if (banner == null) {
                        return;
                    }
                    // Clears all four lists first because they are reused between replies and read
                    // by position in the click listener.
                    titles.clear();
                    imageUrls.clear();
                    links.clear();
                    events.clear();
                    if (banner.getBannerDataList() != null) {
                        // Null entries are skipped; titles and links get "" in place of null so
                        // later equals calls on them are safe to make, and events may hold null.
                        for (int i = 0; i < banner.getBannerDataList().size(); i++) {
                            if (banner.getBannerDataList().get(i) != null) {
                                titles.add(banner.getBannerDataList().get(i).getTitle() != null
                                        ? banner.getBannerDataList().get(i).getTitle() : "");    //轮播文字加载
                                if (banner.getBannerDataList().get(i).getImage() != null)
                                    imageUrls.add(banner.getBannerDataList().get(i).getImage());
                                links.add(banner.getBannerDataList().get(i).getLink() != null
                                        ? banner.getBannerDataList().get(i).getLink() : "");
                                events.add(banner.getBannerDataList().get(i).getEvent());
                            }
                        }
                    }

                    // Style 4 is set first and then replaced by style 0 before start, and start
                    // uses the last values set.
                    bannerView.setBannerStyle(4);
                    bannerView.setImageLoader(new GlideImageLoader());
                    bannerView.setImages(imageUrls);
                    bannerView.setBannerAnimation(Transformer.Default);               //动画效果
                    bannerView.setBannerTitles(titles);                               //轮播文字加载
                    bannerView.isAutoPlay(true);
                    // Delay between slides in milliseconds, 3000 meaning each image stays for
                    // three seconds.
                    bannerView.setDelayTime(3000);
                    bannerView.setBannerStyle(0);
                    bannerView.start();
                    // A new listener replaces the previous one on each reply and reads the
                    // refilled lists.
                    bannerView.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            LoggerOrder.d(TAG, "banner position=" + links.get(position));
                            // A non-empty link opens MasterCommunity with that address and title;
                            // the empty links added for null keep the positions aligned while
                            // doing nothing.
                            if (!links.get(position).equals("")) {
                                Intent callback = new Intent();
                                callback.putExtra("from", "HomepageFragment"); //加上HomepageFragment标识
                                callback.putExtra("jump_url", links.get(position));
                                callback.putExtra("title", titles.get(position));
                                callback.setClass(getActivity(), MasterCommunity.class);
                                startActivity(callback);
                            }
                            // Checked separately from the link, so one item with both a link and
                            // this event opens two screens.
                            if (events.get(position) != null && events.get(position).equals("gold_medal_artisan_share")) { //跳转金牌师傅页面
                                Intent callback = new Intent();
                                callback.setClass(getActivity(), GoldenMasterActivity.class);
                                startActivity(callback);
                            }

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Adapter the banner library calls for each image; path is one entry of imageUrls and Glide
     * loads it into the given ImageView.
     */
    public class GlideImageLoader extends ImageLoader {


        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);

        }

    }

    /**
     * Resumes the carousel and marquee each time the fragment becomes visible, pairing with the
     * stop in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        bannerView.startAutoPlay();
        marquee.startFlipping();
    }

    /**
     * Stops both animations while the fragment is not visible so they do not keep running in the
     * background.
     */
    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        bannerView.stopAutoPlay();
        marquee.stopFlipping();
    }

    /**
     * Cancelling the timer drops the pending end-of-day reset; a later onCreateView schedules a
     * new one.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * 等待接单数量
     */
    private void requestWaitOfferCount() {
        // Each request runs on its own new thread because Android does not allow network calls on
        // the main thread; the reply comes back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestWaitOfferCount("https://www.repairapp.example/api/artisan/dispatch/waitOfferCount/version/1.0", handler, getUser().getLogin_token());
            }
        }).start();
    }

    /**
     * 首页 区域页面上 轮播 Banner
     */
    private void requestBanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestBanner("https://www.repairapp.example/api/artisan/ad/home/version/1.0", handler, getUser().getLogin_token());
            }
        }).start();
    }

    /**
     * Fetches the profile page data that drives certification, busy state, marquee text and the
     * daily reminder.
     */
    private void requestUserInformation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().requestUserInformation("https://www.repairapp.example/api/artisan/my_page/version/1.0", handler, getUser().getLogin_token());
            }
        }).start();
    }

    /**
     * The parameter hides the field, so the thread sends the value captured when the call was
     * made, even if the field changes before it runs.
     */
    private void userWorkStatus(final String is_busy) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtil.getInstance().userWorkStatus("https://www.repairapp.example/api/artisan/busyToggle/version/1.0", handler, getUser().getLogin_token(), is_busy);
            }
        }).start();
    }

    /**
     * Runs once on the Timer's own thread at the scheduled end-of-day time and writes straight to
     * ShareParam without touching any view.
     */
    class RemindTask extends TimerTask {
        /**
         * Taken when the task is built in onCreateView, so the task keeps working with the
         * application context even after the activity has gone.
         */
        private final Context appContext = getActivity().getApplicationContext();

        @Override
        public void run() {
            // Resets isToday to "0" so the next profile reply after midnight treats the reminder
            // as not yet shown.
            User u2 = (User) ShareParam.getObjectFromShare(appContext, "user");
            u2.setIsToday("0");
            ShareParam.putObjectToShare(appContext, u2, "user");
        }
    }

    /**
     * Accepts only text that parses to a number above zero: null and "abc" give false, "0" gives
     * false and "0.01" gives true.
     */
    private static boolean isPositiveAmount(String money) {
        try {
            return money != null && Double.parseDouble(money) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Compares year, month and day of month in the default Calendar time zone; a null argument
     * gives false, which makes the reminder check treat the stored time as not today.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean isSameDay(Date date, Date today) {
        if (date != null && today != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);
            return (cal.get(Calendar.YEAR) == cal2
                    .get(Calendar.YEAR))
                    && (cal.get(Calendar.MONTH) == cal2
                    .get(Calendar.MONTH))
                    && (cal.get(Calendar.DAY_OF_MONTH) == cal2
                    .get(Calendar.DAY_OF_MONTH));
        }
        return false;
    }
}
