/*
 * Defines integer codes used to label network outcomes. Some error codes reuse HTTP status
 * numbers, while 600 marks a timeout. Each request type has an identifier from 601 upward, and the
 * pair 300/301 marks page results. As static final ints with constant initialisers, they are
 * compile-time constants, so they can serve as switch case labels and are copied into callers at
 * compile time.
 */
package net;

/**
 * Holds only static constants and no instance state. Values are not declared in numeric order:
 * 732–734 come after 735, so find the highest code in use by value, not by position, before adding
 * a new one.
 */
public class ConstantUtils {
    //联网返回的错误码
    public static final int ERROR_CODE_400 = 400;
    /**
     * 400, 404, 401 and 500 match the HTTP status codes with those numbers.
     */
    public static final int ERROR_CODE_404 = 404;
    public static final int ERROR_CODE_401 = 401;
    public static final int ERROR_CODE_500 = 500;
    /**
     * 600 lies outside the 100–599 HTTP status range, so a timeout labelled with it cannot be
     * mistaken for a status the server sent.
     */
    public static final int ERROR_CODE_TIMEOUT = 600;

    /**
     * Its value falls inside the HTTP 2xx range, so a test such as code >= 200 && code < 300 would
     * also match it.
     */
    public static final int ERROR_MSG = 299;

    /**
     * 短信验证码请求标识
     */
    public static final int REQUEST_VERIFYCODE_BY_MESSGE = 601;

    /**
     * Registration has a success code only; unlike UPLOAD_USER_AVATAR, no failure code is declared
     * next to it.
     */
    public static final int REGISTER_SUCESS = 602;
    /**
     * 登录获取数据标识
     */
    public static final int LOGIN_USER = 603;

    /**
     * 重置用户密码的标识
     */
    public static final int RESET_USER_PWD = 604;

    /**
     * 上传用户头像的标识
     */
    public static final int UPLOAD_USER_AVATAR = 605;
    /**
     * Failure counterpart of UPLOAD_USER_AVATAR, one above it at 606, so the outcome is told apart
     * by the code itself.
     */
    public static final int UPLOAD_USER_AVATAR_FAIL = 606;

    public static final int REQUEST_USERINFORMATION_DATA = 607;

    public static final int WAIT_OFFER_COUNT = 608;//待抢件数量

    public static final int REQUEST_ORDER_DATA = 609;

    public static final int REQUEST_ORDER_DATA_SHOUKUAN = 610;
    /**
     * 订单的成交成功
     */
    public static final int REQUEST_ORDER_DATA_DEAL_SUCCESS = 611;
    /**
     * 订单的成交关闭
     */
    public static final int REQUEST_ORDER_DATA_DEAL_CLOSE = 612;
    /**
     * 申请退款
     */
    public static final int REQUEST_ORDER_DATA_REFUND = 613;
    /**
     * banner
     */
    public static final int REQUEST_BANNER = 609;
    /**
     * 订单消息
     */
    public static final int REQUEST_ORDER_LIST_MSG = 614;
    /**
     * 系统消息
     */
    public static final int REQUEST_SYSTEM_LIST_MSG = 615;
    /**
     * 上传图片反馈1
     */
    public static final int UPLOAD_FEEDBACK_IMAGE1 = 616;
    /**
     * 上传图片反馈2
     */
    public static final int UPLOAD_FEEDBACK_IMAGE2 = 617;

    /**
     * 上传图片反馈3
     */
    public static final int UPLOAD_FEEDBACK_IMAGE3 = 618;
    /**
     * 提交图片反馈
     */
    public static final int SUBMIT_FEEDBACK = 619;
    /**
     * 查询历史反馈
     */
    public static final int HISTORY_FEEDBACK = 620;
    /**
     * 全部评论
     */
    public static final int COMMENT_ALL = 621;
    /**
     * 好评
     */
    public static final int COMMENT_GOOD = 622;
    /**
     * 中评
     */
    public static final int COMMENT_GENERAL = 623;
    /**
     * 差评
     */
    public static final int COMMENT_BAD = 624;

    /**
     * 回复评论请求结果
     */
    public static final int COMMENT_RESPONSE = 625;

    public static final int REPLY_FOR_COMMENT = 626;//回复评论
    public static final int WORK_DONE_IMAGE = 627;//上传完成图片
    public static final int PRICE_RECORD = 628;//报价记录
    public static final int REQUEST_WAIT_TASK = 629;
    public static final int REQUEST_WAIT_DETAIL = 630;
    public static final int SUBMIT_PRICE = 631;
    public static final int SUBMIT_WAIT_FEEDBACK = 632;
    public static final int ROB_BUSINESS = 633;
    public static final int ROB_BUSINESS_GET_BUSINESS = 634;
    public static final int SEARCH_ORDER_BY_TYPE = 635;
    public static final int LOGIN_OUT = 636;
    public static final int REQUEST_ALL_ORDER_DATA = 637;
    public static final int REQUEST_DETAIL_BY_ORDERS_SN = 638;

    /**
     * These continue the image slots 616–618 with 639–641, so the six slots are not contiguous:
     * slot n is 615+n for n 1–3 (616 for slot 1) and 635+n for n 4–6 (639 for slot 4).
     */
    public static final int UPLOAD_FEEDBACK_IMAGE4 = 639;
    public static final int UPLOAD_FEEDBACK_IMAGE5 = 640;
    public static final int UPLOAD_FEEDBACK_IMAGE6 = 641;

    /**
     * Separate from WORK_DONE_IMAGE at 627, matching the two distinct finished-image endpoints.
     */
    public static final int UPLOAD_DONE_PIC = 642;
    public static final int BEGIN_SERVICE = 643;
    public static final int REFUND_DETAIL = 644;//协商详情
    public static final int NEGOTIATE_HISTORY = 645;//协商记录
    public static final int USER_WORK_STATUS = 646;
    public static final int REQUEST_BUSINESS_CIRCLE = 647;
    public static final int REQUEST_DELIVERY_AREA = 648;
    public static final int SELECT_CITY_LIST = 649;
    public static final int BUSINESS_AREA_VERIFICATION = 650;

    public static final int REAL_NAME_APPROVE = 651;
    public static final int REQUEST_APPROVE_INFORMATION = 652;//请求认证信息
    public static final int REQUEST_MASTER_SERVICE_CATEGORY = 653;//工匠的服务类目
    public static final int SUBMIT_MASTER_SERVICE_CATEGORY = 654;//设置服务类目

    public static final int REQUEST_CAR_INFO = 655;//请求车辆信息
    public static final int UPLOAD_CAR_INFO = 656;//上传车辆信息
    public static final int UPLOAD_IMAGE = 657;//上传图片

    public static final int REQUEST_STORE_CONFIG = 658;//请求门店管理设置
    public static final int UPLOAD_STORE_INFO = 659;//上传门店信息

    public static final int REQUEST_DEPOSIT_DATA = 660;//请求保证金数据
    public static final int PAY_DEPOSIT = 661;//缴纳保证金

    public static final int WITH_DRAW_DEPOSIT = 662;//提现

    public static final int BIND_ALIPAY_ACCOUNT = 663;//绑定支付宝
    public static final int SET_ALIPAY_PWD = 664;//设置钱包支付密码
    public static final int SET_DOUBLE_ALIPAY_PWD = 665;//设置或修改支付密码
    public static final int REQUEST_MONEY = 666;//申请提现
    /**
     * One code covers the week, month and year analysis endpoints, so the handler must track which
     * period it asked for.
     */
    public static final int MANAGE_ANALYZE = 667;//管理分析
    public static final int MODIFY_LOGIN_PWD = 668;//修改登录密码
    public static final int CHANGE_NOTICE_MOBILE = 669;//更改联系手机号
    public static final int MODIFY_ME_DESC = 670;//修改个人简介
    public static final int COMPLAINT_RECORD = 671;//申诉记录
    public static final int COMPLAINT_RECORD_DETAIL = 672;//申诉记录详情
    public static final int CHECK_VERSION = 673;//版本检查

    public static final int BIND_PUSH = 674;//绑定推送
    public static final int SET_PUSH_MSG_TYPE = 675;//设置接收推送消息的类型
    public static final int REQUEST_RED_PACKAGE = 676;//红包列表
    public static final int PULL_DOWN_RED = 677;//领取红包
    public static final int NO_RED_LIST = 678;//没有领取过的红包列表
    public static final int WALLET_DETAIL = 679;//钱包详情
    public static final int WALLET_DEAL = 680;//交易流水
    public static final int FIVE_MONTH_DATA = 681;//五个月的统计数据
    public static final int BILL_BY_MONTH = 682;//月账单
    public static final int UNBIND_ALIPAY = 683;//解绑支付宝
    public static final int COUPON_SHARE = 684;//数据统计页面的分享
    public static final int UPDATE_MASTER_INFO = 685;//更新个人介绍

    public static final int ADD_EXPERIENCE = 686;//添加经验
    public static final int EXPERIENCE_LIST = 687;//经验列表
    public static final int DEL_EXPERIENCE = 688;//删除经验
    public static final int ORDER_COUNT = 689;//订单的数量统计

    /**
     * 690–692 form a consecutive run for the to-book, to-pick-up and to-visit order stages.
     */
    public static final int AWAIT_SUBSCRIBE = 690;//待预约
    public static final int PICK_UP_GOODS = 691;//待取件
    public static final int AWAIT_VISIT = 692;//待上门

    public static final int ORDER_TIME_SHAFT = 693;
    public static final int INVITE_MASTER_LIST = 694;

    public static final int INVITE_MASTER_SEND_ORDERS = 695;//派单给邀请的工匠


    public static final int CONFIRM_SUBSCRIBE = 696;;//确认预约
    public static final int VISIT_SIGN_IN = 697;
    public static final int CLIENT_INSPECTION = 698;
    public static final int MY_TASK = 699;
    public static final int UNREAD_MSG_COUNT = 700;
    public static final int CITY_LIST = 700;

    /**
     * 701–705 carry the PUBLIC_ prefix and are described as shared outcomes rather than tied to a
     * single endpoint.
     */
    public static final int PUBLIC_SHARE = 701;//公共的分享结果的获取
    public static final int PUBLIC_RED = 702;
    public static final int PUBLIC_VISIT_WEB = 703;
    public static final int PUBLIC_UPDATE_APP = 704;//公共的应用更新
    public static final int PUBLIC_JUMP_PAGE = 705;//公共的页面跳转
    public static final int AGREE_REFUND = 706;
    public static final int REFUSE_REFUND = 707;//拒绝申请
    public static final int UPLOAD_PICK_UP_PIC = 708;//上传取件图片
    public static final int TEAM_MANAGER_LIST = 709;//团队成员列表
    public static final int TEAM_MANAGER_DEL = 710;//删除团队成员
    public static final int TEAM_INVITE_CODE = 711;//团队邀请码
    public static final int TEAM_ADD_MASTER = 712;
    public static final int BACK_DEPOSIT_MONEY = 713;
    public static final int NO_UPDATE_PICK_UP_IMAGE = 714;
    public static final int REPAIR_PICK_UP_PIC = 715;

    public static final int SHARE_BACK_TO_RED = 716;
    public static final int APPLY_GOLD_MASTER = 717;
    /**
     * The failure and already-member outcomes get their own codes, 718 and 719, next to
     * APPLY_GOLD_MASTER at 717, so each result of the application is a distinct value.
     */
    public static final int APPLY_GOLD_MASTER_FAIL = 718;
    public static final int ALREADY_GOLD_MASTER = 719;
    public static final int HP_GOLD_MASTER = 720;
    public static final int SHARE_GOLD_MASTER = 721;
    public static final int TASK_LIST = 722;
    public static final int SCORE_LIST = 723;
    public static final int SCORE_RULE = 724;
    public static final int TASK_SHARE_CALLBACK = 725;
    public static final int TASK_PRIZE = 726;
    public static final int TASK_EXAMINE = 727;
    public static final int TASK_EXPEND_SCORE = 728;
    public static final int TASK_ORDER_PICK = 729;
    public static final int PRIZE_CALLBACK = 730;
    public static final int CREDIT_LOG = 731;
    /**
     * 735 is the highest code in use, although it is declared before 732–734.
     */
    public static final int MODIFY_SUBSCRIBE_TIME = 735;
    /**
     * 从待下单页面的信息查看页面传过来的跳转到提交报价
     */
    public static final int PRICE_ORDER_FROM_DETAIL_RESULT = 301;
    /**
     * 从待预约跳转到提交报价
     */
    public static final int WAIT_PRICE_FROM_DETAIL_RESULT = 300;
    /**
     * Declared after the page-result codes 300 and 301, but continues the 732–734 run of request
     * codes.
     */
    public static final int TASK_SIGN_IN = 732;
    public static final int UPDATE_SERVICE_PROMISE = 733;
    public static final int UPDATE_SERVICE_PROMISE_NEW = 734;
}
