/*
 * Gathers the shared static constants of the game-center code: integer codes for jump targets,
 * window and click events, menu item kinds, coupon and sale rules and list paging; plain string
 * names for layouts, view ids, strings, animations and styles; and fixed download addresses. Four
 * static helpers sit at the end. Two of them read the installed app version through SystemUtils
 * and map it to either a download address or a required agent version code. The other two test a
 * given version code against a minimum. All four split version codes into a band below about 10000
 * and a band above it, with the same minimum repeated in each band.
 */
package com.mivarex.gamecenter.base.constant;

import android.content.Context;

import app.net.http.SystemUtils;

/**
 * Holds no instance state: every member is static, so values are shared across the process and the
 * helpers need no object. The integer codes are plain ints rather than an enum, so the compiler
 * does not stop a value from one family, such as MENU_*, being passed where another family, such
 * as JUMP_*, is expected, and several families reuse the same small numbers.
 */
public class AppConstant {
    /**
     * Held as a String rather than a number, so any comparison against it is a text comparison and
     * needs equals, not ==.
     */
    public static final String BS_APP_GAME_SERVICE = "2000005054";
    /**
     * The two load-more modes are 1 and 2; NET_LIST_LIMIT below is a separate count and not a
     * third mode.
     */
    public static final int LOAD_MORE_BY_DATA_SIZE = 1;
    public static final int LOAD_MORE_BY_PAGE = 2;
    public static final int NET_LIST_LIMIT = 10;
    /**
     * Jump target codes run 1 to 9, then 14 and 16 to 19. Of the numbers up to 19, 6, 13 and 15
     * are taken by no constant here, and 10 to 12 belong to AD_ACTION, AD_COUPON_RECEIVED and
     * EXIT_WINDOW, so these codes stay distinct from one another.
     */
    public static final int JUMP_APP_DETAILS = 1;
    public static final int JUMP_H5_ACTIVITIES = 2;
    public static final int JUMP_ARTICLE_DETAILS = 3;
    public static final int JUMP_LIST = 4;
    public static final int JUMP_DEEPLINK = 5;
    public static final int JUMP_COUPON = 7;
    public static final int JUMP_GIFT = 8;
    public static final int JUMP_H5 = 9;
    public static final int JUMP_RANK_BATTLE_H5 = 14;
    public static final int JUMP_VIP = 18;
    public static final int JUMP_SVIP = 19;
    public static final int JUMP_ENJOY_COUPON_UNCOLLECTED = 16;
    public static final int JUMP_ENJOY_COUPON_COLLECTED = 17;
    public static final int AD_ACTION = 10;
    public static final int AD_COUPON_RECEIVED = 11;
    public static final int EXIT_WINDOW = 12;
    /**
     * The red-badge codes 0, 1 and 2 line up with DOT_TYPE_COUPON, DOT_TYPE_GIFT and
     * DOT_TYPE_GAME_BAR further down, so coupon is 0 and gift is 1 in both families.
     */
    public static final int RED_BADGE_COUPON = 0;
    public static final int RED_BADGE_GIFT = 1;
    public static final int RED_BADGE_FLOAT_VIEW = 2;
    public static final int EXIT_WINDOW_SHOW_NONE = 0; //不显示
    public static final int EXIT_WINDOW_SHOW_SINGLE = 1; //单个退弹窗
    public static final int EXIT_WINDOW_SHOW_MULTIPLE = 2; //退弹窗堆叠
    /**
     * Window and click event codes fill 1001 to 1017 with each number used exactly once, although
     * they are declared out of order; the next unused number in this run is 1018. The run sits far
     * above the small jump, badge and promote-stage values, so none of them collide.
     */
    public static final int EXIT_WINDOW_NEGATIVE_CLICK = 1004;
    public static final int EXIT_WINDOW_POSITIVE_CLICK = 1005;
    //星耀窗点击跳转
    public static final int EXIT_WINDOW_JUMP = 1006;
    public static final int FORBID_WINDOW_CONFIRM = 1007;
    public static final int HIDE_CONTINUE = 1009;
    public static final int HIDE_CANCEL = 1010;
    public static final int ORIGIN_WINDOW_CLICK = 1001;
    public static final int ORIGIN_WINDOW_UPDATE = 1002;
    public static final int ORIGIN_WINDOW_GO_SIDE = 1003;
    public static final int ORIGIN_WINDOW_GO_SIDE_FINISH = 1017;
    public static final int ORIGIN_WINDOW_UP = 1008;
    public static final int ORIGIN_WINDOW_OUT_SIDE = 1011;
    public static final int ORIGIN_WINDOW_ROTATE = 1015;
    public static final int FEATURES_WINDOW_OUT_CLICK = 1012;
    public static final int ADVERTISE_JUMP = 1014;
    public static final int HUGE_ADVERTISE_JUMP = 1013;
    public static final int INSTALL_GOOD_GAME = 1016;
    /**
     * Promote values split into the stage-named 1 to 4 and the larger 1404, 1502 and 2404 to 2406,
     * so the two groups can be told apart by size alone: anything above 4 here belongs to the
     * second group.
     */
    public static final int PROMOTE_ON_WINDOW_LOAD = 1;
    public static final int PROMOTE_ON_WINDOW_EXIT = 2;
    public static final int PROMOTE_ON_WINDOW_PASS = 3;
    public static final int PROMOTE_ON_WINDOW_CLOSE = 4;
    public static final int PROMOTE_ON_GOOD_GAME_NOT_FOUND = 2404;
    public static final int PROMOTE_ON_GAME_LINK_NULL = 2405;
    public static final int PROMOTE_ON_NOT_LOGIN_EXIT = 2406;
    public static final int PROMOTE_ON_WINDOW_NET_ERROR = 1404;
    public static final int PROMOTE_ON_WINDOW_USER_ERROR = 1502;
    public static final String BS_MARKET_PKG = "com.mivarex.market";

    public static final String BS_TENCENT_VPN = "com.tencent.cmocmna";

    public static final String BS_TENCENT_VPN_DEEPLINK = "mna://loggedweb?showtitle=0";

    /**
     * Read by checkAmAgentWithDeepLinkVersion in two forms: as 38 for codes below 10000, and as
     * 10000 + 38 = 10038 for codes from 10000 up. Changing it moves both thresholds together.
     */
    public static final int LEAST_GOOD_GAME_VERSION = 38;

    /**
     * These two codes are the same number placed in each version band: 158 below 10000, and 10158,
     * which is 10000 + 158, above it. getAmAgentVersionCode returns one of them, and
     * checkAmAgentVersion compares against whichever matches the input's band, so the pair is
     * exactly 10000 apart.
     */
    public static final int AM_AGENT_VERSION_CODE_158 = 158;

    public static final int AM_AGENT_VERSION_CODE_10158 = 10158;

    /**
     * The methods below write the band boundary as the literal 10000 and do not read this
     * constant, so editing it alone moves no boundary.
     */
    public static final int AM_AGENT_NONE_SYSTEM_UID_VERSION_CODE = 10000;

    /**
     * Private, so it is reachable only through getAmAgentDownloadUrl, which returns it for any
     * reported version other than -1 that is at most 10000.
     */
    private static final String BS_AMA_GENT_APP_DEFAULT_DOWNLOAD_URL_WITH_SYSTEM_UID=
            "https://cdn-market.mivarex.com/apk/gamecenter_withSystemUid.apk";

    /**
     * Returned by getAmAgentDownloadUrl in two cases: when the installed version is reported as -1
     * and when it is above 10000.
     */
    private  static  final String BS_AMA_GENT_APP_DEFAULT_DOWNLOAD_URL_NONE_SYSTEM_UID=
            "https://cdn-market.mivarex.com/apk/gamecenter.apk";

    /**
     * Unlike the two agent addresses above, this one is public and is not chosen by version.
     */
    public static final String SERVICE_APP_DEFAULT_DOWNLOAD_URL =
            "https://cdn-market.mivarex.com/apk/gameservice.apk";

    /**
     * Not read by any method in this class, and not part of the two-band scheme the agent checks
     * use.
     */
    public static final int BS_GAME_SERVICE_VERSION_CODE = 113;
    public static final int SALE_USE_TYPE_DISCOUNT = 1;
    public static final int SALE_USE_TYPE_FULL_REDUCTION = 2;

    /**
     * SALE_RANGE_* continues further down with SINGLE = 3 and EXCLUDE = 4, giving the same 1 to 4
     * numbering as COUPON_USER_RANGE_*.
     */
    public static final int SALE_RANGE_ALL = 1;
    public static final int SALE_RANGE_LITTLE = 2;

    /**
     * The numbering runs opposite to a boolean reading: 0 is available and 1 is not. An int field
     * left at Java's default of 0 therefore compares equal to COUPON_AVAILABLE.
     */
    public static final int COUPON_NOT_AVAILABLE = 1;
    public static final int COUPON_AVAILABLE = 0;

    public static final int COUPON_USER_RANGE_ALL = 1;
    public static final int COUPON_USER_RANGE_SOME = 2;
    public static final int COUPON_USER_RANGE_SINGLE = 3;
    public static final int COUPON_USER_RANGE_EXCLUDE = 4;

    /**
     * No payment type is 0, so an int left at its default matches neither constant.
     */
    public static final int PAYMENT_TYPE_ALI = 1;
    public static final int PAYMENT_TYPE_WX = 2;

    //优惠券类型
    public static final int SALE_RULE_TYPE_LEAST = 1;//最小
    public static final int SALE_RULE_TYPE_ANY = 2;//任意

    public static final int COUPON_EXP_TYPE_TIME_END = 1;
    public static final int COUPON_EXP_TYPE_DAY = 2;

    /**
     * These two complete the SALE_RANGE_* family whose first two values, 1 and 2, are declared
     * above.
     */
    public static final int SALE_RANGE_SINGLE = 3;
    public static final int SALE_RANGE_EXCLUDE = 4;

    //跳转类型
    public static final int JUMP_TYPE_CUSTOM_SERVICE = 0;
    public static final int JUMP_TYPE_GAME_ACTIVITY = 1;
    public static final int JUMP_TYPE_GAME_EXIT = 2;


    /**
     * Same numbering as RED_BADGE_*: coupon 0, gift 1, and 2 for the third kind.
     */
    public static final int DOT_TYPE_COUPON = 0;
    public static final int DOT_TYPE_GIFT = 1;
    public static final int DOT_TYPE_GAME_BAR = 2;

    /**
     * The template has three %s slots, filled in order as unionId, avatarIcon and nickName by
     * String.format, which needs three arguments in that order. Format inserts them as given with
     * no URL encoding, so a value holding & or = changes the query the result carries.
     */
    public static final String CUSTOM_SERVICE_ACTION = "bsclt://view.consulting?isHideAd=true&unionId=%s&avatarIcon=%s&nickName=%s";
    /**
     * Show modes run 0 to 3. WINDOW_SHOW_NONE is 0, as EXIT_WINDOW_SHOW_NONE is, so in both
     * families an unset int equals the NONE value.
     */
    public static final int WINDOW_SHOW_NONE = 0;
    public static final int WINDOW_SHOW_ONCE = 1;
    public static final int WINDOW_SHOW_ALL = 2;
    public static final int WINDOW_SHOW_DAY = 3;

    /**
     * These are string keys and have no numeric link to the SALE_USE_TYPE_* ints, so the two kinds
     * cannot be compared directly.
     */
    public static final String COUPON_USE_TYPE_ANY = "coupon_use_type_any";
    public static final String COUPON_USE_TYPE_FULL_REDUCTION = "coupon_use_type_full_reduction";

    /**
     * Animation, layout, view id, string and style names from here on are plain strings. The
     * compiler checks them against nothing, so a misspelling only shows up at run time, when the
     * name is actually used.
     */
    public static final String ANIM_SLIDE_LEFT_TO_RIGHT = "slide_left_to_right";
    public static final String ANIM_SLIDE_RIGHT_TO_LEFT = "slide_right_to_left";
    public static final String ANIM_SLIDE_LEFT_TO_LEFT = "slide_left_to_left";
    public static final String ANIM_SLIDE_LEFT_TO_LEFT_IN = "slide_left_to_left_in";
    public static final String ANIM_FEATURES_WINDOW_RIGHT_IN = "anim_features_window_right_in";
    public static final String ANIM_FEATURES_WINDOW_INVISIBLE = "anim_features_window_invisible";
    public static final String ANIM_FEATURES_WINDOW_OUT = "anim_features_window_out";
    public static final String ANIM_GAME_BAR_ANIMATION = "gameBarAnimation";
    public static final String LAYOUT_BS_FLOAT_MENU_TOPIC_ITEM="sharkgc_layout_bs_float_menu_topic_item";

    public static final String LAYOUT_FLOAT_MENU_TOPIC_ITEM="sharkgc_layout_menu_topic_icon_item";
    public static final String LAYOUT_LAYOUT_COUPON_ITEM = "layout_coupon_item";
    public static final String LAYOUT_LAYOUT_PAY_HISTORY_ITEM = "layout_pay_history_item";
    public static final String LAYOUT_ID_COUPON_BT_RECEIVE = "coupon_bt_receive";
    public static final String LAYOUT_ID_COUPON_TV_TYPE = "coupon_tv_type";
    public static final String LAYOUT_ID_COUPON_TV_VALID_PERIOD = "coupon_tv_valid_period";
    public static final String LAYOUT_ID_COUPON_TV_USE_RANGE = "coupon_tv_use_range";
    public static final String LAYOUT_ID_COUPON_LL_DISCOUNT = "coupon_ll_discount";
    public static final String LAYOUT_ID_COUPON_TV_DISCOUNT = "coupon_tv_discount";

    public static final String LAYOUT_ID_COUPON_TAB_LAYOUT = "coupon_tab_layout";
    public static final String LAYOUT_ID_COUPON_TV_RMB = "coupon_tv_rmb";
    public static final String LAYOUT_ID_COUPON_TV_RMB_COUNT = "coupon_tv_rmb_count";
    /**
     * This value and the other VIP level text-color and icon names further down end with an
     * underscore, unlike the complete names around them, so each is a prefix that forms a full
     * name only once something is appended.
     */
    public static final String LAYOUT_VIP_LEVEL_BG = "sharkgc_vip_level_bg_";
    public static final String LAYOUT_ID_COUPON_IV_RECEIVED_FOREGROUND = "coupon_iv_received_foreground";
    public static final String LAYOUT_ID_COUPON_IV_RECEIVED = "coupon_iv_received";
    public static final String LAYOUT_ID_COUPON_VIEW_PAGER = "coupon_view_pager";
    public static final String LAYOUT_ID_COUPON_SALE_HEAD = "coupon_sale_head";
    public static final String LAYOUT_ID_IMAGE_SWITCH_ORIGIN = "image_switch_origin";
    public static final String LAYOUT_ID_SMALL_ICON_VIP = "small_icon_vip";
    public static final String LAYOUT_ID_BIG_ICON_VIP = "big_icon_vip";
    public static final String LAYOUT_ID_IMG_CLOSE = "img_close";
    public static final String LAYOUT_ID_IMG_BACK = "img_back";
    public static final String LAYOUT_ID_TV_EMPTY = "tv_empty";
    public static final String LAYOUT_ID_IMAGE_EMPTY = "image_empty";
    public static final String LAYOUT_ID_MINE_IMG_HEAD = "mine_img_head";
    public static final String LAYOUT_ID_MINE_TV_NAME = "mine_tv_name";
    public static final String LAYOUT_ID_MINE_VL_VIP_MINE = "mine_vl_vip_mine";
    public static final String LAYOUT_ID_MINE_TV_MINE = "mine_tv_mine";
    public static final String LAYOUT_ID_IV_VIP_ICON_SMALL = "iv_vip_small";
    public static final String LAYOUT_ID_ACTIVITY_IMAGE = "activity_image";
    public static final String LAYOUT_ID_MINE_RL_PAY = "mine_rl_pay";
    public static final String LAYOUT_ID_MINE_RL_USE = "mine_rl_use";
    public static final String LAYOUT_ID_MINE_RL_SALE = "mine_rl_sale";
    public static final String LAYOUT_ID_MINE_RL_GIFT = "mine_rl_gift";
    public static final String LAYOUT_ID_MINE_RL_BOOK = "mine_rl_book";
    public static final String LAYOUT_ID_MINE_RL_PRIVATE = "mine_rl_private";
    public static final String LAYOUT_ID_MINE_TV_ID = "mine_tv_id";

    public static final String LAYOUT_ID_LIN_EMPTY = "lin_empty";

    public static final String LAYOUT_ACTIVITY_ITEM = "layout_activity_item";
    public static final String LAYOUT_RESERVATION_GAME_ITEM = "layout_reservation_game_item";
    public static final String LAYOUT_ID_DELETE_IV_CLOSE = "img_close";
    public static String BS_SDK_FLOAT_VIEW_SHOWING = "bs_sdk_float_view_showing";
    public static String BS_SDK_IS_FOREGROUND = "bs_sdk_is_foreground";
    public static final String BS_SDK_USER_INFO_EXPLICIT_LIST_URL =
            "https://miui.mivarex.com/res/doc/list_gamesdk.html?lang=zh_CN&region=cn";
    public static String BS_SDK_MANUAL_LOGIN = "manualLogin";
    public static String BS_SDK_START_ACTION_DATA = "startAction_data";
    public static String BS_SDK_ACTION_REQUEST = "action_request";
    //请求失败以及重试
    public static final int REQUEST_REPEAT_COUNT = 3;
    public static final int REQUEST_RETRY_FAILED = -100000;
    public static final long REQUEST_REPEAT_DELAY_TIME = 200;
    public static final String LAYOUT_DELETE_FLOAT_VIEW_AREA = "sharkgc_window_delete_float_view_area";
    public static final String LAYOUT_ID__DELETE_TV_CLOSE = "delete_text_close";
    public static final String LAYOUT_ID_BOTTOM_WINDOW_TV_TITLE = "tv_title";
    public static final String LAYOUT_MY_COUPON = "layout_my_coupon";
    public static final String LAYOUT_ID_MY_COUPON_EDIT = "my_coupon_edit";
    public static final String LAYOUT_ID_MY_COUPON_TV_EXCHANGE = "my_coupon_tv_exchange";
    public static final String LAYOUT_ID_WINDOW_BANNER_IMG_CLOSE = "window_banner_img_close";
    public static final String LAYOUT_ID_WINDOW_MARQUEE_TV_CONTENT = "window_marquee_tv_content";
    public static final String LAYOUT_ID_WINDOW_ARTICLE_LIST = "window_article_list";
    public static final String LAYOUT_ID_WINDOW_ARTICLE_BT_JUMP = "window_article_bt_jump";
    public static final String LAYOUT_ID_WINDOW_ARTICLE_IMG_CLOSE = "window_article_img_close";
    public static final String LAYOUT_ID_WINDOW_BANNER_RL_VERTICAL = "window_banner_rl_vertical";
    public static final String LAYOUT_ID_WINDOW_BANNER_IMG_CLOSE_HORIZONTAL = "window_banner_img_close_horizontal";
    public static final String LAYOUT_ID_WINDOW_BANNER_CHECKBOX = "window_banner_checkbox";
    public static final String LAYOUT_ID_WINDOW_MARQUEE_SPLIT = "window_marquee_split";
    public static final String LAYOUT_ID_WINDOW_ARTICLE_TV_TITLE = "window_article_tv_title";
    public static final String LAYOUT_ID_WINDOW_ARTICLE_IMG_ICON = "window_article_img_icon";
    public static final String LAYOUT_ID_BT_INSTALL_APP_LEFT = "bt_install_app_left";
    public static final String LAYOUT_ID_VIP_NORMAL = "vip_normal";
    public static final String LAYOUT_ID_BIG_VIP_NORMAL = "big_vip_normal";

    /**
     * MINE_* codes cover 0 to 10 with each number used once. MINE_PAY_HISTORY takes 0 although it
     * is declared after 9, so an unset int equals it.
     */
    public static final int MINE_RECEIVED_GIFT = 1;
    public static final int MINE_RECEIVED_COUPON = 2;
    public static final int MINE_GAME_RESERVATION = 3;
    public static final int MINE_USER_PROTOCOL = 4;
    public static final int MINE_PRIVACY_PROTOCOL = 5;
    public static final int MINE_FEED_BACK = 6;
    public static final int MINE_VIP_LEVEL = 7;
    public static final int MINE_VERIFIED = 8;
    public static final int MINE_HEAD_IMG = 9;
    public static final int MINE_PAY_HISTORY = 0;
    public static final int MINE_PRIVACY_SETTING = 10;

    public static final String LAYOUT_ID_RESERVATION_TV_COUPON_VALID_PERIOD = "reservation_tv_coupon_valid_period";
    public static final String LAYOUT_ID_RESERVATION_IMG_GAME = "reservation_img_game";
    public static final String LAYOUT_ID_RESERVATION_TV_COUNT = "reservation_tv_count";
    public static final String LAYOUT_ID_RESERVATION_TV_GAME = "reservation_tv_game";
    public static final String LAYOUT_ID_IV_MENU_BG = "iv_menu_bg";
    public static final String LAYOUT_ID_IV_MENU_ITEM_BG = "iv_menu_item_bg";
    public static final String LAYOUT_ID_TV_MENU_ITEM_TITLE = "tv_menu_item_title";
    public static final String LAYOUT_ID_TV_MENU_ITEM_PENDING = "tv_menu_item_pending";

    public static final String LAYOUT_ID_TV_MENU_ITEM_DESC = "tv_menu_item_desc";
    public static final String LAYOUT_ID_TV_VIP_LEVEL = "tv_vip_level";
    public static final String LAYOUT_ID_TV_VIP_LEVEL_MINE = "tv_vip_level_mine";
    public static final String LAYOUT_ID_IV_VIP_ICON_BIG = "iv_vip_big";

    public static final String LAYOUT_LINE = "sharkgc_layout_line";
    public static final String LAYOUT_ID_PROGRESS = "progress";
    public static final String LAYOUT_ID_WINDOW_BANNER_RL_HORIZONTAL = "window_banner_rl_horizontal";
    public static final String LAYOUT_ID_WINDOW_BANNER_CHECKBOX_HORIZONTAL = "window_banner_checkbox_horizontal";

    public static final String LAYOUT_ID_WINDOW_BANNER_IMAGE_HORIZONTAL = "window_banner_image_horizontal";
    public static final String LAYOUT_ID_WINDOW_SHAKE_CHECK = "window_shake_check";

    public static final String LAYOUT_ID_WINDOW_BANNER_HUGE_IMAGE = "window_banner_huge_image";
    public static final String LAYOUT_ID_WINDOW_SHAKE_BUTTON_POSITIVE = "window_shake_button_positive";
    public static final String LAYOUT_ID_WINDOW_SHAKE_BUTTON_NEGATIVE = "window_shake_button_negative";
    public static final String LAYOUT_ID_WINDOW_ARTICLE_REL_TOP = "window_article_rel_top";


    public static final String LAYOUT_ID_TV_PROGRESS = "tv_progress";

    public static final String LAYOUT_ID_PROGRESS_BAR = "progress_bar";
    public static final String LAYOUT_ID_LY_PURE_REFRESH = "ly_pure_refresh";
    public static final String LAYOUT_ID_WINDOW_IMG_SHAKE = "window_img_shake";
    public static final String STRING_ID_INSTALL_SERVICE_APP_HINT = "shark_install_service_app_hint";
    public static final String STRING_ID_INSTALL_SERVICE_APP_FILE_SIZE = "shark_install_service_app_file_size";
    public static final String STRING_ID_INSTALL_SERVICE_APP_DOWNLOADING = "shark_install_service_app_downloading";

    public static final String STRING_ID_INSTALL_SERVICE_APP_DOWNLOAD_PERCENT = "shark_install_service_app_download_percent";

    public static final String STRING_ID_APP_BS_SERVICE_APP = "app_bs_service_app";

    public static final String STRING_ID_APP_BS_AMA_GENT = "app_bs_ama_gent";
    public static final String STRING_ID_PROMPT_INSTALL_APP_TITLE = "prompt_install_app_title";
    public static final String STRING_ID_PROMPT_INSTALL_APP_DESC = "prompt_install_app_desc";

    public static final String STRING_ID_PROMPT_UPDATE_APP_TITLE = "prompt_update_app_title";
    public static final String STRING_ID_PROMPT_UPDATE_APP_DESC = "prompt_update_app_desc";

    public static final String LAYOUT_ID_CL_DOWNLOAD_PROGRESS = "cl_download_progress";
    public static final String LAYOUT_ID_CL_INSTALL = "cl_install";
    public static final String LAYOUT_ID_ACTIVITY_TV_DETAIL = "activity_tv_detail";
    public static final String LAYOUT_ID_ACTIVITY_IMAGE_ARROW = "activity_image_arrow";

    public static final String LAYOUT_ID_TV_INSTALL_APP_TITLE = "tv_install_app_title";

    public static final String LAYOUT_ID_BT_INSTALL_APP_RIGHT = "bt_install_app_right";
    public static final String LAYOUT_ID_TV_INSTALL_APP_DESC = "tv_install_app_desc";
    public static final String LAYOUT_ID_ARTICLE_TV_TEXT = "article_tv_text";
    public static final String LAYOUT_ID_ARTICLE_IMG_IMAGE = "article_img_image";

    public static final String LAYOUT_ARTICLE_IMAGE_ITEM = "sharkgc_layout_article_image_item";
    public static final String LAYOUT_ARTICLE_TEXT_ITEM = "sharkgc_layout_article_text_item";
    public static final String LAYOUT_ID_DESC_CONTENT = "sv_desc_container";
    public static final String STRING_ID_AFFINITY_ACCOUNT = "affinity_account";
    public static final String LAYOUT_WINDOW_ALL_GIFT_ITEM = "layout_gift_item";
    public static final String LAYOUT_WINDOW_BASE_BOTTOM_REFRESH = "window_base_bottom_refresh";
    public static final String LAYOUT_WINDOW_COUPON = "window_coupon";
    public static final String LAYOUT_WINDOW_SHAKE = "sharkgc_window_shake";
    public static final String LAYOUT_WINDOW_INSTALL_APP = "sharkgc_window_install_app";
    public static final String LAYOUT_WINDOW_FLOAT_MENU = "sharkgc_window_float_menu";
    public static final String LAYOUT_WINDOW_FLOAT_BALL = "sharkgc_window_float_ball";
    public static final String LAYOUT_WINDOW_MINE = "window_mine";
    public static final String LAYOUT_ID_GIFT_TV_DETAIL = "gift_tv_detail";
    public static final String LAYOUT_ID_GIFT_TV_GAME = "gift_tv_game";
    public static final String LAYOUT_ID_GIFT_TV_COUNT = "gift_tv_count";
    public static final String LAYOUT_ID_GIFT_IMG_GAME = "gift_img_game";
    public static final String LAYOUT_ID_GIFT_IMG_OPERATE = "gift_img_operate";
    public static final String LAYOUT_ID_MINE_PAY_HISTORY_TV_GAME = "mine_pay_history_tv_game";
    public static final String LAYOUT_ID_MINE_PAY_HISTORY_TV_PRICE = "mine_pay_history_tv_price";
    public static final String LAYOUT_ID_MINE_PAY_HISTORY_TV_COUPON_VALID_PERIOD = "mine_pay_history_tv_coupon_valid_period";
    public static final String LAYOUT_ID_MINE_PAY_HISTORY_IMG_GAME = "mine_pay_history_img_game";
    public static final String LAYOUT_WINDOW_MARQUEE = "sharkgc_window_marquee";
    public static final String STRING_ID_COUPON_MY_SALE = "my_sale";
    public static final String STRING_ID_COUPON_MORE_SALE = "more_sale";
    public static final String PAY_ID = "pay_id";
    public static final String BOOK_COUNT = "book_count";
    public static final String BOOK_TIME = "book_time";
    public static final String USE_TIME = "use_time";
    public static final String BLACK_VIP_SIGNUP = "blackvip_signup";
    public static final String GIFT_EXCHANGE = "gift_exchange";
    public static final String GET_SALE_SUCCESS = "get_sale_success";
    public static final String EXCHANGE_SUCCESS = "exchange_success";
    public static final String GIFT_NO_MORE = "gift_no_more";
    public static final String GIFT_GET = "gift_get";
    public static final String GIFT_REMAIN = "gift_remain";
    public static final String GIFT_EMPTY = "gift_empty";
    public static final String PAY_EMPTY = "pay_empty";
    public static final String PAY_EMPTY_LIGHT = "pay_empty_light";
    public static final String STRING_ID_VIP_LEVEL = "vip_level";
    public static final String LAYOUT_VIP_LEVEL_TEXT_COLOR = "sharkgc_vip_level_text_color_";
    public static final String LAYOUT_VIP_ICON_BIG = "sharkgc_ic_vip_big_level_";

    public static final String LAYOUT_VIP_LEVEL = "sharkgc_layout_vip_level";
    public static final String LAYOUT_VIP_ICON_SMALL = "sharkgc_ic_vip_small_level_";
    /**
     * VIP display types are 0 for none, 1 and 2; the small and big icon prefixes above pair with
     * the 1 and 2 kinds by name.
     */
    public static final int TYPE_VIP_NO = 0;
    public static final int TYPE_VIP_SMAIL = 1;
    public static final int TYPE_VIP_BIG = 2;
    public static final String LAYOUT_ID_refresh_recycler = "refresh_recycler";
    public static final String LAYOUT_WINDOW_ARTICLE = "sharkgc_window_article";
    public static final String LAYOUT_WINDOW_BANNER = "sharkgc_window_banner";

    public static final String LAYOUT_ID_smart_refresh_layout = "smart_refresh_layout";
    public static final String LAYOUT_ID_FLOAT_MENU_RV_TOPICS="float_menu_rv_topics";
    public static final String LAYOUT_ID_FLOAT_MENU_LL_FLOAT_MENU="ll_float_menu";
    public static final String LAYOUT_ID_FLOAT_MENU_IMG_HEAD="float_menu_img_head";
    public static final String LAYOUT_ID_FLOAT_MENU_TV_NAME="float_menu_tv_name";
    public static final String LAYOUT_ID_FLOAT_MENU_TV_AFFINITY="float_menu_tv_affinity";
    public static final String LAYOUT_ID_FLOAT_MENU_BS_VL="float_menu_bs_vl";
    public static final String LAYOUT_ID_WINDOW_FLOAT_MENU_RL_MINE="float_menu_rl_mine";
    public static final String LAYOUT_ID_LL_MENU_TOPIC_ITEM="ll_menu_topic_item";
    public static final String LAYOUT_ID_FLOAT_MENU_TOPIC_TV_NAME="tv_name";
    public static final String LAYOUT_ID_FLOAT_MENU_TOPIC_IV_BADGE="iv_badge";
    public static final String LAYOUT_ID_FLOAT_MENU_TOPIC_IMAGE_ICON="image_icon";
    public static final String LAYOUT_MENU_TOPIC_CARD_ITEM="sharkgc_layout_menu_topic_card_item";
    public static final String LAYOUT_MENU_TOPIC_IMG_ITEM="sharkgc_layout_menu_topic_img_item";
    public static final String LAYOUT_ID_IV_ORIGIN_BADGE="iv_origin_badge";
    /**
     * Menu kinds run from -1 to 11, then 13 and 11000; 12 is not assigned, and MENU_MINE is the
     * only negative one. MENU_TOPIC_* below reuse 0 to 2 as a separate family, so MENU_NO and
     * MENU_TOPIC_CARD are both 0.
     */
    public static final int MENU_MINE=-1;
    public static final int MENU_NO=0;
    public static final int MENU_DEEP_LINK=1;
    public static final int MENU_BROWSER_URL=2;
    public static final int MENU_ACTION=3;
    public static final int MENU_APP_URL=4;
    public static final int MENU_COUPON=5;
    public static final int MENU_GIFT=6;
    public static final int MENU_ACTIVITY=7;
    public static final int MENU_FEED_BACK=8;
    public static final int MENU_VIP=9;
    public static final int MENU_BLACK_VIP=10;
    public static final int MENU_RANK_BATTLE_H5=11;
    public static final int MENU_RANK_BATTLE_H5_APP_ADAPTER = 11000;
    public static final int MENU_SVIP=13;
    public static final int MENU_TOPIC_CARD=0;
    public static final int MENU_TOPIC_ICON=1;
    public static final int MENU_TOPIC_IMG=2;

    /**
     * Destroy reasons run from 0 to 13, with 0 as the NONE value.
     */
    public static final int WINDOW_LIFE_CYCLE_DESTROY_NONE=0;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_CUSTOM_SERVICE=1;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_AD_ARTICLE=2;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_AD_BANNER=3;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_AD_ACTIVITY=4;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_AD_MARQUEE=4;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_USER_PROTOCOL=5;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_PRIVACY_PROTOCOL=6;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_CLEAN_DATA=7;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_SERVICE_UNREGISTER=8;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_DATA_SHARE_POLICY=9;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_CHILD_PRIVACY_POLICY=10;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_USER_INFO_EXPLICIT_LIST=11;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_VIP_EXCLUSIVE=12;
    public static final int WINDOW_LIFE_CYCLE_DESTROY_MINE_PERMISSION_MANAGER=13;
    //资源样式
    public static final String STYLE_FEATURE_WINDOW_DIVIDER_LINE="feature_window_divider_line";
    public static final String STYLE_WINDOW_LIGHT_THEME="WindowLightTheme";

    /**
     * A collapse and expand image pair, kept next to each other so that both ends of the toggle
     * change together.
     */
    public static final String IMG_ID_BS_WINDOW_COLLAPSE="sharkgc_bs_window_collapse";
    public static final String IMG_ID_BS_WINDOW_EXPAND="sharkgc_bs_window_expand";

    public static final String LAYOUT_ID_WINDOW_MARQUEE_TV_DETAIL="window_marquee_tv_detail";



    /**
     * Picks one of the two private agent addresses from the installed version that SystemUtils
     * reports. A reported -1 gives the NONE_SYSTEM_UID address. Any other value up to 10000 gives
     * the WITH_SYSTEM_UID address, and anything above 10000 gives NONE_SYSTEM_UID again. For
     * example, 9500 selects WITH_SYSTEM_UID and 10200 selects NONE_SYSTEM_UID. Its branches mirror
     * getAmAgentVersionCode, so for the same installed version WITH_SYSTEM_UID pairs with code 158
     * and NONE_SYSTEM_UID pairs with 10158.
     */
    public static String getAmAgentDownloadUrl(Context context){
        // Tested first because -1 also satisfies the <= 10000 test below. Without this check, a
        // reported -1 would fall into the WITH_SYSTEM_UID branch.
        if(SystemUtils.getBsAppVersionCode(context)==-1){
            return BS_AMA_GENT_APP_DEFAULT_DOWNLOAD_URL_NONE_SYSTEM_UID;
        }
        // Reads the version again instead of reusing the result of the first call. The boundary is
        // inclusive, so exactly 10000 still selects WITH_SYSTEM_UID.
        if(SystemUtils.getBsAppVersionCode(context)<=10000){
            return BS_AMA_GENT_APP_DEFAULT_DOWNLOAD_URL_WITH_SYSTEM_UID;
        }
        return BS_AMA_GENT_APP_DEFAULT_DOWNLOAD_URL_NONE_SYSTEM_UID;
    }

    /**
     * Maps the installed version to the agent version code expected for it, using the same three
     * branches as getAmAgentDownloadUrl. A reported -1 gives 10158, values up to 10000 give 158,
     * and values above 10000 give 10158. For example, 10000 returns 158 and 10001 returns 10158.
     */
    public static int getAmAgentVersionCode(Context context){
        if(SystemUtils.getBsAppVersionCode(context)==-1){
            return AM_AGENT_VERSION_CODE_10158;
        }
        if(SystemUtils.getBsAppVersionCode(context)<=10000){
            return AM_AGENT_VERSION_CODE_158;
        }
        return AM_AGENT_VERSION_CODE_10158;
    }

    /**
     * Returns true when versionCode falls below the minimum for its own band, and false once the
     * minimum is reached. Codes below 10000 are compared with 158, and all others with 10158. For
     * example, 150 gives true and 158 gives false, while 10100 gives true and 10158 gives false.
     * Here the boundary is exclusive, so exactly 10000 is in the upper band and returns true,
     * because 10000 < 10158. The download helpers, by contrast, put 10000 in the lower band.
     */
    public static boolean checkAmAgentVersion(int versionCode){
        if(versionCode<10000){
            // Only lower-band codes reach this point. Any code from 158 to 9999 returns false, and
            // 0 to 157, including negative codes, returns true.
            if(AM_AGENT_VERSION_CODE_158<=versionCode){
               return false;
            }
            return true;
        }
       // Upper-band codes are compared with 10158, never with 158, so 10100 returns true even
       // though it is far above 158.
       if(AM_AGENT_VERSION_CODE_10158<=versionCode){
            return false;
        }
        return true;
    }

    /**
     * Same two-band test as checkAmAgentVersion, with LEAST_GOOD_GAME_VERSION as the minimum.
     * Codes below 10000 are compared with 38, and all others with 10038. It returns true while the
     * code is below that minimum. For example, 37 gives true and 38 gives false, while 10037 gives
     * true and 10038 gives false. Exactly 10000 returns true.
     */
    public static boolean checkAmAgentWithDeepLinkVersion(int versionCode){
        if(versionCode<10000){
            if(LEAST_GOOD_GAME_VERSION <=versionCode){
                return false;
            }
            return true;
        }
        // The upper-band threshold is computed here as 10000 + 38 = 10038 and is not a stored
        // constant, so it follows any change to LEAST_GOOD_GAME_VERSION.
        if(10000+LEAST_GOOD_GAME_VERSION <=versionCode){
            return false;
        }
        return true;

    }

}
