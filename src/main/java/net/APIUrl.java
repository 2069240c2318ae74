/*
 * Holds the app's server endpoints as string constants, most built by appending a path to BASE_URL
 * so the API calls share one host. The paths mostly follow
 * /api/artisan/<resource>/<action>/version/<n>. A few endpoints, such as REGISTER_USER,
 * RESET_USER_PWD and SUBMIT_PRICE, use version 2.0 instead of 1.0, so each suffix must be copied
 * exactly rather than assumed. Every field is a static final String made from literals and other
 * constants, so Java treats them as compile-time constants and copies them into calling classes; a
 * changed value reaches callers only when those are recompiled. Entries ending in a query key such
 * as ?token=, ?pid= or ?area_id= expect the caller to append the value.
 */
package net;

/**
 * Used only through its static fields; it has no instance state and no methods. The feature
 * banners between sections group entries by comment only, and names carry no matching prefix.
 */
public class APIUrl {
    /**
     * Root for every concatenated path below; changing it moves all of them except HELP_NOTE,
     * MASTER_FAMILY and DOWNLOAD_URL, which are written out as full literals. It needs no trailing
     * slash because each path starts with one, so BASE_URL + "/getVersion" yields exactly one
     * slash between host and path.
     */
    public static final String BASE_URL = "https://www.artisanapp.example";

    /**
     * 版本检查
     */
    public static final String CHECK_UPDATE = BASE_URL + "/getVersion";

    /**
     * 登录
     */
    public static final String LOGIN_USER = BASE_URL + "/api/artisan/login/version/1.0";

    /**
     * 注册
     */
    public static final String REGISTER_USER = BASE_URL + "/api/artisan/register/version/2.0";

    /**
     * 请求验证码
     */
    public static final String REQUEST_VERIFY_CODE = BASE_URL + "/api/artisan/mobile/version/1.0";

    /**
     * 重置密码用的验证码
     */
    public static final String RESET_PWD = BASE_URL + "/api/artisan/mobile/version/1.0";

    /**
     * 重置用户密码
     */
    public static final String RESET_USER_PWD = BASE_URL + "/api/artisan/reset/version/2.0";

    /**
     * 上传用户头像
     */
    public static final String UPLOAD_USER_AVATAR = BASE_URL + "/api/artisan/img/version/1.0";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFORMATION = BASE_URL + "/api/artisan/my_page/version/1.0";


//////////////////////////首页///////////////////////

    /**
     * 待抢件数量
     */
    public static final String WAIT_OFFER_COUNT = BASE_URL + "/api/artisan/dispatch/waitOfferCount/version/1.0";


    /**
     * 请求首页的banner数据
     */
    public static final String REQUEST_BANNER = BASE_URL + "/api/artisan/ad/home/version/1.0";

    /**
     * 按状态查询订单
     */
    public static final String REQUEST_ORDER_BY_STATUS = BASE_URL + "/api/artisan/orders/byStatus/version/1.0";
    /**
     * 我的任务列表
     */
    public static final String MY_TASK = BASE_URL + "/api/artisan/orders/task_list/version/1.0";

    /**
     * 首页查询订单详情
     */
    public static final String QUERY_HOMEPAGE_ORDERS_DETAIL = BASE_URL + "/api/artisan/orders/info/version/1.0";

    /**
     * 按状态查询退款
     */
    public static final String REQUEST_ORDER_REFUND = BASE_URL + "/api/artisan/refund/byStatus/version/1.0";

    /**
     * 切换忙碌状态
     */
    public static final String IS_BUSY = BASE_URL + "/api/artisan/busyToggle/version/1.0";
    /**
     * 根据关键字搜索订单
     */
    public static final String SEARCH_ORDER_BY_TYPE = BASE_URL + "/api/artisan/orders/byKeywords/version/1.0";
////////////////////////////////////待抢件///////////////////////

    /**
     * 待抢件列表
     */
    public static final String WAIT_PRICE_TASK = BASE_URL + "/api/artisan/dispatch/waitOffer/version/1.0";

    /**
     * 获取消息列表
     */
    public static final String REQUEST_MSG_LIST = BASE_URL + "/api/artisan/message/byType/version/1.0";

    /**
     * 未读消息数量
     */
    public static final String UNREAD_MSG_COUNT = BASE_URL + "/api/artisan/message/unreadCount/version/1.0";

    /**
     * 提交反馈
     */
    public static final String SUBMIT_FEEDBACK = BASE_URL + "/api/artisan/system_feedback/version/1.0";

    /**
     * 提交图片反馈（待下单）
     */
    public static final String SUBMIT_WAIT_FEEDBACK = BASE_URL + "/api/artisan/dispatch/feedback/version/1.0";

    /**
     * 查询反馈历史
     */
    public static final String FEED_BACK_HISTORY = BASE_URL + "/api/artisan/feedback_record/version/1.0";

    /**
     * 订单报价
     */
    public static final String SUBMIT_PRICE = BASE_URL + "/api/artisan/dispatch/add/version/2.0";

//////////////////////////////////评论//////////////////////////////////

    /**
     * 查询评论
     */
    public static final String COMMENT_INQUIRE = BASE_URL + "/api/artisan/appraise/query/version/1.0";

    /**
     * 回复评论
     */
    public static final String REPLY_FOR_COMMENT = BASE_URL + "/api/artisan/appraise/reply/version/1.0";

//////////////////////////////////订单///////////////////////////////////


    /**
     * 服务完成，上传图片
     */
    public static final String UPLOAD_DONE_PIC = BASE_URL + "/api/artisan/orders/uploadWorkedImages/version/1.0";

    /**
     * 开始服务
     */
    public static final String BEGIN_SERVICE = BASE_URL + "/api/artisan/orders/startService/version/1.0";

    /**
     * 协商记录
     */
    public static final String NEGOTIATE_HISTORY = BASE_URL + "/api/artisan/refund/record/version/1.0";

    /**
     * 协商详情
     */
    public static final String REFUND_DETAIL = BASE_URL + "/api/artisan/refund/info/version/1.0";

    /**
     * 同意退款
     */
    public static final String AGREE_REFUND = BASE_URL + "/api/artisan/refund/agree/version/1.0";

    /**
     * 拒绝退款
     */
    public static final String REFUSE_REFUND = BASE_URL + "/api/artisan/refund/repulse/version/1.0";

    /**
     * 商圈列表
     */
    public static final String BUSINESS_CIRCLE = BASE_URL + "/api/artisan/business_area/version/1.0?area_id=";

    /**
     * 抢单
     */
    public static final String ROB_BUSINESS = BASE_URL + "/api/artisan/invite/inviteFrom/version/1.0";

    /**
     * 抢单成功获取红包
     */
    public static final String ROB_BUSINESS_GET_RED_PACKAGE = BASE_URL + "/api/artisan/invite/invite/version/1.0";

    /**
     * 修改预约时间
     */
    public static final String MODIFY_SUBSCRIBE_TIME = BASE_URL + "/api/artisan/orders/update_agreed_time/version/1.0";

    /**
     * 订单数量统计
     */
    public static final String ORDER_COUNT = BASE_URL + "/api/artisan/orders/orders_count/version/1.0";

    /**
     * 订单进度时间轴
     */
    public static final String ORDER_TIME_SHAFT = BASE_URL + "/api/artisan/orders/orders_process/version/1.0";

/////////////////////可配送区域/////////////////////////////////

    /**
     * 请求配送区域
     */
    public final static String DELIVERY = BASE_URL + "/api/artisan/area/version/1.0?pid=";

    /**
     * 请求验证是否可配送
     */
    public final static String BUSINESS_DELIVERY_CHECK = BASE_URL + "/api/artisan/settled/service_area/version/1.0";

////////////////////////////个人中心///////////////////////////////////

    /**
     * 申诉记录
     */
    public static final String COMPLAINT = BASE_URL + "/api/artisan/complaint/query/version/1.0";

    /**
     * 申诉结果
     */
    public static final String COMPLAINT_DETAIL = BASE_URL + "/api/artisan/complaint/info/version/1.0";

    /**
     * 更改联系手机号
     */
    public static final String CHANGE_NOTICE_MOBILE = BASE_URL + "/api/artisan/phone_reset/version/1.0";

    /**
     * 修改登录密码
     */
    public static final String MODIFY_LOGIN_PWD = BASE_URL + "/api/artisan/reset2/version/1.0";

    /**
     * 查询报价记录
     */
    public static final String PRICE_RECORD = BASE_URL + "/api/artisan/dispatch/record/version/1.0";

    /**
     * 修改个人简介
     */
    public static final String MODIFY_ME_DESC = BASE_URL + "/api/artisan/settled/artisan_info/version/1.0";

////////////////////////表单认证相关接口///////////////////////////////////////////

    /**实名认证*/
    public static final String REAL_NAME_APPROVE = BASE_URL + "/api/artisan/settled/real_info/version/1.0";



    /**
     * 抽奖接口
     */
    public static final String RAFFLE = BASE_URL + "/api/artisan/point_task/lucky_prize/version/1.0?token=";

    /**
     * 绑定推送
     */
    public static final String BIND_PUSH = BASE_URL + "/api/artisan/bind_push/version/1.0";

    /**
     * 设置推送消息类型
     */
    public static final String SETTINGS_PUSH_MSG_TYPE = BASE_URL + "/api/artisan/set_notify_type/version/1.0";

////////////////////////////服务品类///////////////////////////////////////////////////

    /**
     * 请求认证信息
     */
    public static final String REQUEST_APPROVE_INFORMATION = BASE_URL + "/api/artisan/settled/auth_info/version/1.0";

    /**
     * 请求全部服务品类信息
     */
    public static final String REQUEST_SERVICE_CATEGORY = BASE_URL + "/api/artisan/skill_v2/query/version/1.0";

    /**
     * 提交选择的服务品类
     */
    public static final String SUBMIT_SERVICE_CATEGORY = BASE_URL + "/api/artisan/settled/artisan_skill/version/1.0";

////////////////////////////////车辆信息/////////////////////////////////////////////

    /**
     * 请求车辆信息列表
     */
    public static final String REQUEST_CAR_INFO = BASE_URL + "/api/artisan/car_type/version/1.0";

    /**
     * 上传车辆信息
     */
    public static final String SUBMIT_CAR_INFO = BASE_URL + "/api/artisan/settled/artisan_car/version/1.0";

////////////////////////////店铺信息/////////////////////////////////////////////
    /**
     * 提交店铺信息
     */
    public static final String UPLOAD_STORE_INFO = BASE_URL + "/api/artisan/settled/artisan_storehouse/version/1.0";

//////////////////////////门店管理//////////////////////////////////////////
    /**
     * 请求门店管理设置信息
     */
    public static final String STORE_MANAGE = BASE_URL + "/api/artisan/storage_config/query/version/1.0";

//////////////////////////保证金//////////////////////////////////////////////
    /**
     * 缴纳保证金
     */
    public static final String PAY_DEPOSIT = BASE_URL + "/api/artisan/assure/assure/version/1.0";

    /**
     * 提现方式
     */
    public static final String WITHDRAW_DEPOSIT = BASE_URL + "/api/artisan/artisan/withdraw_type/version/1.0";

    /**
     * 请求保证金数据
     */
    public static final String REQUEST_DEPOSIT_DATA = BASE_URL + "/api/artisan/assure/user_assure/version/1.0";

    /**
     * 申请退还保证金
     */
    public static final String BACK_DEPOSIT_MONEY = BASE_URL + "/api/artisan/assure/assureApply/version/1.0";

//////////////////////////支付宝//////////////////////////////////////////////
    /**
     * 绑定支付宝账号
     */
    public static final String BIND_ALIPAY_ACCOUNT = BASE_URL + "/api/artisan/wallet/bindAli/version/1.0";

    /**
     * 设置钱包支付密码
     */
    public static final String SET_ALIPAY_PWD = BASE_URL + "/api/artisan/wallet_reset/version/1.0";

    /**
     * 设置或修改支付密码
     */
    public static final String SET_DOUBLE_ALIPAY_PWD = BASE_URL + "/api/artisan/wallet_reset2/version/1.0";

    /**
     * 钱包余额申请提现
     */
    public static final String REQUEST_MONEY = BASE_URL + "/api/artisan/wallet/withdrawApply/version/1.0";

    /**
     * 修改、设置服务承诺
     */
    public static final String UPDATE_SERVICE_PROMISE = BASE_URL + "/api/artisan/update_service_commitment/version/1.0";

    /**
     * 服务承诺
     */
    public static final String UPDATE_SERVICE_PROMISE_NEW = BASE_URL + "/api/artisan/service_commitment/version/1.0";

    /**
     * 修改、设置工匠个人介绍
     */
    public static final String UPDATE_MASTER_INFO = BASE_URL + "/api/artisan/update_intro/version/1.0";

//////////////////////////////////签到///////////////////////////
    /**
     * 上门签到
     */
    public static final String VISIT_SIGN_IN = BASE_URL + "/api/artisan/orders/signIn/version/1.0";

    /**
     * 待抢任务的订单详情页
     */
    public static final String WAIT_WAIT_TASK = BASE_URL + "/api/artisan/dispatch/info/version/1.0";

/////////////////////////////////钱包模块//////////////////////////////////
    public static final String WALLET_DETAIL = BASE_URL + "/api/artisan/wallet/info/version/1.0";
    /**
     * Wallet transaction flow; it sits under the same /wallet/ parent as WALLET_DETAIL, bindAli,
     * unbindAli and withdrawApply.
     */
    public static final String WALLET_DEAL_LIST = BASE_URL + "/api/artisan/wallet/flow/version/1.0";
    /**
     * Lives under /public rather than /api and has no version suffix, so it is a page address
     * rather than a versioned API call, like CREDIT_URL.
     */
    public static final String WALLET_HELP_WEB_PAGE = BASE_URL + "/public/wallet_help_center";

///////////////////////////////////渠道红包//////////////////////////////////
    //已领取红包列表
    public static final String RED_PACKAGE_LIST = BASE_URL + "/api/artisan/redpacket/query/version/1.0";
    //领取红包
    public static final String PULL_DOWN_RED = BASE_URL + "/api/artisan/redpacket/open/version/1.0";
    //可领取红包列表
    public static final String NO_RED_LIST = BASE_URL + "/api/artisan/redpacket/query_unless/version/1.0";

////////////////////////////////统计页面//////////////////////////////////
    public static final String BILL_FIVE_MONTH = BASE_URL + "/api/artisan/bills/month/version/1.0";
    /**
     * Differs from BILL_FIVE_MONTH only in the last segment, /bills/monthBills versus
     * /bills/month, so the two are easy to swap by mistake.
     */
    public static final String BILL_BY_MONTH = BASE_URL + "/api/artisan/bills/monthBills/version/1.0";
    /**
     * Sits under /invite/ with ROB_BUSINESS and SHARE_BACK_TO_RED even though it is declared in
     * the statistics group.
     */
    public static final String COUPON_SHARE = BASE_URL + "/api/artisan/invite/share/version/1.0";
    //解绑支付宝帐号
    public static final String UNBIND_ALIPAY = BASE_URL + "/api/artisan/wallet/unbindAli/version/1.0";



/////////////////////////////管理分析///////////////////////////////////
    public static final String MANAGE_ANALYZE_WEEK = BASE_URL + "/api/artisan/manage/week/version/1.0";
    /**
     * The week, month and year analyses are three paths that differ only in the last resource
     * segment, so the caller picks the endpoint by period.
     */
    public static final String MANAGE_ANALYZE_MONTH = BASE_URL + "/api/artisan/manage/month/version/1.0";
    public static final String MANAGE_ANALYZE_YEAR = BASE_URL + "/api/artisan/manage/year/version/1.0";

/////////////////////////////经验///////////////////////////////////////
    public static final String ADD_EXPERIENCE = BASE_URL + "/api/artisan/artisan/create_experience/version/1.0";
    /**
     * Together with ADD_EXPERIENCE and DEL_EXPERIENCE it uses the doubled /artisan/artisan/
     * segment, as WITHDRAW_DEPOSIT does; the repeat is part of the path and must be kept.
     */
    public static final String EXPERIENCE_LIST = BASE_URL + "/api/artisan/artisan/experience_list/version/1.0";
    public static final String DEL_EXPERIENCE = BASE_URL + "/api/artisan/artisan/delete_experience/version/1.0";

/////////////////////////////////邀请工匠////////////////////////////////
    public static final String TEAM_INVITE_CODE = BASE_URL + "/api/artisan/team/invite/version/1.0";
    /**
     * The name speaks of adding a member, but the path is /team/validate_code, so search by path
     * when matching this constant to server routes.
     */
    public static final String TEAM_ADD_MASTER = BASE_URL + "/api/artisan/team/validate_code/version/1.0";
    /**
     * Resolves to the same /team/list/version/1.0 address as INVITE_MASTER_LIST further down;
     * editing one constant does not change the other.
     */
    public static final String TEAM_MANAGER_LIST = BASE_URL + "/api/artisan/team/list/version/1.0";
    public static final String TEAM_MANAGER_DELETE = BASE_URL + "/api/artisan/team/delete/version/1.0";
    /**
     * Pick-up photos use three endpoints under /orders/: this upload, NO_UPDATE_PICK_UP_IMAGE for
     * the unUploadPickupImage path, and REPAIR_PICK_UP_PIC for the supplementPickupImage path.
     */
    public static final String UPLOAD_PICK_UP_PIC = BASE_URL + "/api/artisan/orders/uploadPickupImages/version/1.0";
    public static final String NO_UPDATE_PICK_UP_IMAGE = BASE_URL + "/api/artisan/orders/unUploadPickupImage/version/1.0";
    public static final String REPAIR_PICK_UP_PIC = BASE_URL + "/api/artisan/orders/supplementPickupImage/version/1.0";
    /**
     * Path ends in /invite/share_success, a different action from COUPON_SHARE's /invite/share
     * under the same parent.
     */
    public static final String SHARE_BACK_TO_RED = BASE_URL + "/api/artisan/invite/share_success/version/1.0";
    /**
     * The three gold-medal endpoints share the /gold_medal_artisan/ prefix; WELFARE below uses it
     * too, but has no version suffix and takes a token query.
     */
    public static final String APPLY_GOLD_MASTER = BASE_URL + "/api/artisan/gold_medal_artisan/apply/version/1.0";
    public static final String HP_GOLD_MASTER = BASE_URL + "/api/artisan/gold_medal_artisan/index/version/1.0";
    public static final String SHARE_GOLD_MASTER = BASE_URL + "/api/artisan/gold_medal_artisan/share/version/1.0";

////////////////////////////////报价相关////////////////////////////////////////
    public static final String INVITE_MASTER_LIST = BASE_URL + "/api/artisan/team/list/version/1.0";
    /**
     * Dispatch to a team member goes through /team/dispatch, while the list of members comes from
     * the /team/list address shared by INVITE_MASTER_LIST and TEAM_MANAGER_LIST.
     */
    public static final String INVITE_MASTER_SEND_ORDERS = BASE_URL + "/api/artisan/team/dispatch/version/1.0";
    /**
     * /orders/workImages is a separate endpoint from UPLOAD_DONE_PIC's /orders/uploadWorkedImages,
     * although both concern finished-work images.
     */
    public static final String WORK_DONE_IMAGE = BASE_URL + "/api/artisan/orders/workImages/version/1.0";

    //////////////////////////////////////用户协议
    public static final String ENTER_AGREEMENT = BASE_URL + "/index/page/readme";
    /**
     * Served under /api/city rather than /api/artisan/, so it does not share the artisan prefix
     * used by most entries.
     */
    public static final String CITY_LIST = BASE_URL + "/api/city/version/1.0";

    //////////////////////////////我的模块////////////////////////////////////////////

    public static final String WELFARE = BASE_URL + "/api/artisan/gold_medal_artisan/lottery?token=";

    /**
     * Ends with ?token= so the caller appends the token directly, as in USE_MANUAL + token; any
     * further parameter must then be joined with &, not another ?.
     */
    public static final String USE_MANUAL = BASE_URL + "/artisan/manual?token=";

    /**
     * Same host and /artisan/manual path as USE_MANUAL, but written as a full literal without the
     * token query, so it does not follow BASE_URL if that changes.
     */
    public static final String HELP_NOTE = "https://www.artisanapp.example/artisan/manual";

    /**
     * Same /artisan/forums path as MASTER_FAMILY; this one is BASE_URL-based and expects the token
     * appended after ?token=, while MASTER_FAMILY carries a fixed platform query.
     */
    public static final String MASTER_COMMUNITY = BASE_URL + "/artisan/forums?token=";
    /**
     * A literal rather than BASE_URL-based, so it keeps its host if BASE_URL changes; because it
     * already has a query, extra parameters must be joined with &.
     */
    public static final String MASTER_FAMILY = "https://www.artisanapp.example/artisan/forums?platform=android";
    //退出登录
    public static final String LOGIN_OUT = BASE_URL + "/api/artisan/logout/version/1.0";


    /////////////////////////////////订单相关模块

    //客户验收
    public static final String CLIENT_INSPECTION = BASE_URL + "/api/artisan/orders/acceptance/version/1.0";

    //确认预约
    public static final String CONFIRM_SUBSCRIBE = BASE_URL + "/api/artisan/orders/dateStore/version/1.0";

////////////////////////////////积分任务////////////////
    public static final String TASK_EXAMINE = BASE_URL + "/api/artisan/dispatch/look_phone/version/1.0";

    /**
     * Like TASK_EXAMINE and TASK_ORDER_PICK, it lives under /dispatch/ rather than /point_task/,
     * despite the shared TASK_ prefix.
     */
    public static final String TASK_EXPEND_SCORE = BASE_URL + "/api/artisan/dispatch/expend_point/version/1.0";

    public static final String TASK_ORDER_PICK = BASE_URL + "/api/artisan/dispatch/commission/version/1.0";

    /**
     * The lucky_prize_json variant of RAFFLE's lucky_prize path; unlike RAFFLE, it is versioned
     * and has no token suffix for the caller to fill.
     */
    public static final String TASK_PRIZE = BASE_URL + "/api/artisan/point_task/lucky_prize_json/version/1.0";

    //抽奖结果回调
    public static final String PRIZE_CALLBACK = BASE_URL + "/api/artisan/share/prize_result/version/1.0";

    /**
     * Reports point-task share results under /share/, the same parent as PRIZE_CALLBACK's
     * prize_result.
     */
    public static final String TASK_SHARE_CALLBACK = BASE_URL + "/api/artisan/share/point_share_result/version/1.0";

    /**
     * The points log, rules, task list and sign-in all sit under /point_task/.
     */
    public static final String SCORE_LIST = BASE_URL + "/api/artisan/point_task/log/version/1.0";

    public static final String SCORE_RULE = BASE_URL + "/api/artisan/point_task/rule/version/1.0";

    public static final String TASK_LIST = BASE_URL + "/api/artisan/point_task/list/version/1.0";

    /**
     * Distinct from VISIT_SIGN_IN, which posts to /orders/signIn for an on-site order visit rather
     * than the points task.
     */
    public static final String TASK_SIGN_IN = BASE_URL + "/api/artisan/point_task/sign/version/1.0";

////////////////////////////////信用分/////////////////////////////////////

    public static final String CREDIT_LOG = BASE_URL + "/api/artisan/credit_score_log/list/version/1.0";

    /**
     * Another unversioned /public address, while the related CREDIT_LOG is a versioned API under
     * /api/artisan/.
     */
    public static final String CREDIT_URL = BASE_URL + "/public/service_credit";

    /**
     * Uses a separate download host and is not built from BASE_URL, so moving the API host leaves
     * the APK location unchanged.
     */
    public static final String DOWNLOAD_URL = "https://down.artisanapp.example/app/android/Artisan.apk";

}
