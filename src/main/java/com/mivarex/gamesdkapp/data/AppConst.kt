/*
 * Gathers the app's shared top-level constants: intent keys, list paging values, package names,
 * preference keys, login and service status codes, window-event codes, jump targets, coupon rule
 * codes and dialog types. Most groups are plain Int codes that reuse the same small numbers, so 1
 * is at once LOGIN_SUCCESS, JUMP_APP_DETAILS, DOT_TYPE_GIFT and DIALOG_TYPE_FORBID. A number only
 * means something together with the group it belongs to. Among the status and window-event codes,
 * each value from 4 to 26 is used exactly once, while 2 and 3 are shared by the login results and
 * the exit types.
 */
package com.mivarex.gamesdkapp.data

/**
 * 定义的一些常量
 */
//=============Intent========================
/**
 * 用于弹窗的intent
 */
const val INTENT_DIALOG_INFO = "intent_dialog_info"

/**
 * 用于webview的url传递
 */
const val WEB_VIEW_INTENT_KEY = "web_view_intent_key"

//==============网络相关=====================
/**
 * 网络列表请求的数量
 */
const val NET_LIST_LIMIT = 10

/**
 * 列表加载更多类型：按页请求，或根据返回的数据量来决定有没有下一页
 */
const val LOAD_MORE_BY_PAGE = 2
/**
 * The two list-loading modes are told apart only by these values, 1 and 2.
 */
const val LOAD_MORE_BY_DATA_SIZE = 1
//============包名相关======================
/**
 * 找好游戏包名
 */
const val PKG_FIND_GOOD_GAME = "com.mivarex.bsamagent"

/**
 * 支付的包名
 */
const val BS_PAY_PACKAGE_NAME = "com.mivarex.pay"

//===========需要权限的开关====================
/**
 * 请求权限需要的编码
 */
const val REQUEST_PERMISSION_OVER = 1001

/**
 * 原先的位置
 */
const val SP_ORIGIN_LAST_X = "sp_origin_last_x"
/**
 * These are key strings, so changing their text leaves any value already saved under the old text
 * unreachable.
 */
const val SP_ORIGIN_LAST_Y = "sp_origin_last_y"
const val SP_ORIGIN_LAST_SCREEN_ORIENTATION = "sp_origin_last_screen_orientation"

//===========服务的回调================
/**
 * 等待登录的状态
 */
const val LOGGING_IN = 0

/**
 * 登录成功
 */
const val LOGIN_SUCCESS = 1

/**
 * 登录错误
 */
const val LOGIN_ERROR = 2

/**
 * 登录失败
 */
const val LOGIN_FAIL = 3

/**
 * 某个权限尚未确定的常量
 */
const val APP_NEED_PERMISSION = 9

/**
 * 服务尚在运行
 */
const val WAKE_SERVICE_RUNNING = 10

/**
 * 服务被杀死
 */
const val WAKE_SERVICE_DIED = 11

//==========退出类型==============
const val TYPE_EXIT_QUIT = 2
/**
 * The exit types are 2, 3 and 5, because 4 is taken by GO_GOOD_GAME.
 */
const val TYPE_EXIT_CANCEL = 3
const val TYPE_KILL = 5

//========位置===================
const val UNKNOWN = -1

/**
 * Jump-target codes run 1 to 5 and then 7 to 9, since 6 is not defined, and UNKNOWN (-1) lies
 * outside the set.
 */
const val JUMP_APP_DETAILS = 1
const val JUMP_H5_ACTIVITIES = 2
const val JUMP_ARTICLE_DETAILS = 3
const val JUMP_LIST = 4
const val JUMP_DEEPLINK = 5
const val JUMP_COUPON = 7
const val JUMP_GIFT = 8
const val JUMP_H5 = 9

//========type=============
/**
 * 红点类型：优惠券
 */
const val DOT_TYPE_COUPON = 0

/**
 * 赠品
 */
const val DOT_TYPE_GIFT = 1
/**
 * 盒子入口
 */
const val DOT_TYPE_GAME_BAR = 2
//=========状态===============
/**
 * 操作显示
 */
const val WINDOW_OPERATE_SHOW_ORIGIN = 999

/**
 * 是否显示
 */
const val WINDOW_SHOW_NOEN = 0
/**
 * The display-frequency values are 0 for none, 1 for once, 2 for every time and 3 for daily, going
 * by their names.
 */
const val WINDOW_SHOW_ONCE = 1
const val WINDOW_SHOW_ALL = 2
const val WINDOW_SHOW_DAY = 3

/**
 * 广告
 */
const val WINDOW_ADVERTISE_CLOSE = 7
const val WINDOW_HUGE_ADVERTISE_END = 19

/**
 * toast
 */
const val WINDOW_TOAST_SHOW = 18
/**
 * Toast end is 8 while toast show is 18, so this pair does not have adjacent values.
 */
const val WINDOW_TOAST_END = 8

/**
 * marquee
 */
const val WINDOW_MARQUEE_END = 6
/**
 * 优惠券
 */
const val ALL_SALE_WINDOW_SHOW = 23
const val SPACE_GO_JUMP = 24

/**
 * 空间管理
 */
const val SPACE_WINDOW_EMPTY = 15
/**
 * The space-management codes are 15, 16 and 22, with jumping from the space given 24 above.
 */
const val SPACE_WINDOW_CLOSE = 16
const val SPACE_WINDOW_SHOW_TOAST = 22
/**
 * 赠品
 */
const val ALL_GIFT_WINDOW_SHOW = 21

/**
 * 退出
 */
const val EXIT_WINDOW_SHOW_NONE = 0
/**
 * The exit-window mode is 0 for none, 1 for a single item and 2 for several.
 */
const val EXIT_WINDOW_SHOW_SINGLE = 1
const val EXIT_WINDOW_SHOW_MULTIPLE = 2

/**
 * 摇一摇动事件侦听
 */
const val START_SHAKE_LISTENER = 12
const val STOP_SHAKE_LISTENER = 13

/**
 * 摇一摇提示和屏幕旋转侦听
 */
const val SP_TIP_SHAKE = "shake_tips"
/**
 * This is a preference key string, unlike the Int listener codes around it, which come in
 * start/stop pairs 12/13 and 25/26.
 */
const val START_SCREEN_ROTATE_LISTENER = 25
const val STOP_SCREEN_ROTATE_LISTENER = 26
/**
 *  好游戏的最低版本适配
 */
const val LEAST_GOOD_GAME_VERSION = 38
/**
 * 空的好游戏版本
 */
const val EMPTY_GOOD_GAME = -1

/**
 * Shares the value 4 with JUMP_LIST, but the two belong to separate groups.
 */
const val GO_GOOD_GAME = 4

/**
 * 功能窗口点击
 */
const val FEATURES_WINDOW_CLICK = 14

/**
 * 打开活动
 */
const val ACTIVITY_WINDOW_SHOW = 20

/**
 * 打开反馈
 */
const val FEEDBACK_WINDOW_SHOW = 17

//=========跳转智能助手===============

const val SMART_ACTIVITY = 101
/**
 * The assistant targets take 101 to 110, which keeps them apart from the window codes 0 to 26 and
 * from 999.
 */
const val SMART_GIFT = 102
const val SMART_SALE = 103
const val SMART_FEEDBACK = 104
const val SMART_VIP = 105
const val SMART_PAY = 106
const val SMART_BOOK = 107
const val SMART_MY_GIFT = 108
const val SMART_USER_PROTOCOL = 109
const val SMART_PRIVATE_PROTOCOL = 110

/**
 * Fixed addresses for the user agreement and privacy documents, pinned to a Chinese language and
 * region by their query parameters.
 */
const val BS_USER_PROTOCOL = "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn"
const val BS_PRIVATE_PROTOCOL = "https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn"

//==========优惠券==================
/**
 * 优惠券使用类型
 */
const val SALE_USE_TYPE_DISCOUNT = 1
const val SALE_USE_TYPE_FULL_REDUCTION = 2

/**
 * 优惠券满减规则
 */
const val SALE_RULE_TYPE_LEAST = 1
const val SALE_RULE_TYPE_ANY = 2

/**
 * 优惠券适用范围
 */
const val SALE_RANGE_ALL = 1 //适用商品类型为所有游戏
const val SALE_RANGE_LITTLE = 2 //适用商品类型为部分游戏
const val SALE_RANGE_SINGLE = 3 //适用商品类型为单个游戏
const val SALE_RANGE_EXCLUDE = 4 // 适用商品类型为排除游戏

//==========弹窗类型==============
const val DIALOG_TYPE_FORBID = 1
/**
 * The dialog types are 1 for a forbidden dialog and 2 for an exit dialog.
 */
const val DIALOG_TYPE_EXIT = 2
