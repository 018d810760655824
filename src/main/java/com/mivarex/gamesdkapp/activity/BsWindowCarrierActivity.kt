/*
 * Hosts SDK overlay panels and forwards service requests from an activity whose content is a
 * single bare FrameLayout. onCreate records a default result and sizes panels from the shorter
 * screen side. It then points the shared SdkWindowManager and PopupManager at this activity and
 * decodes a JSON request from the launching intent. From that request it stores game info, the
 * token and the game entry under a "uid|pid" key, then branches on the request type to add a
 * panel, start another activity for a result, or submit a background task. Panels report back
 * through finishLifeCycle, which ends the activity with a back result, or windowLifeCycle, which
 * maps a code to a follow-up page and may keep the activity open.
 */
package com.mivarex.gamesdkapp.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.listener.ItemCallback
import app.net.http.JsonUtils
import app.net.http.SystemUtils
import app.net.http.ThreadPoolUtil
import app.overlay.ConfirmDialog
import app.overlay.OverlayView
import app.overlay.ToastUtils2
import app.core.SdkWindowManager
import app.util.SdkUtils
import app.floatwindow.ui.AppInstallWindow
import app.coupon.view.ActivityBenefitList
import app.coupon.view.CouponWindow
import app.coupon.view.GiftPanelView
import app.bookinfo.ui.MineWindow
import app.popup2.PopupManager
import app.ui.actions.ExitConfirmListener
import app.ui.actions.MineMenuListener
import app.ui.actions.PromoteInfoTask
import app.config.cache.ServiceConfigCache
import app.analytics.AnalyticsUtil
import app.analytics.NetworkUtils
import com.mivarex.gamecenter.base.bean.BsRequestServiceAction
import com.mivarex.gamecenter.base.bean.GameInfo
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.base.bean.PrivateLineConfig
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.util.ServiceSystemConfig
import app.sdk.util2.SdkLogger

class BsWindowCarrierActivity : Activity() {
    /**
     * Prefix for every log line here; some calls concatenate it without a separator.
     */
    val TAG = "BsWindowCarrierActivity"
    /**
     * Created in onCreate and null before that, so the safe calls in addWindowToLayout and
     * windowLifeCycle do nothing if they run earlier.
     */
    private var contentLayout: FrameLayout? = null
    /**
     * Set in onCreate as the default result, with the launching intent as data, so the caller
     * receives it unless a later setResult replaces it.
     */
    private val RESULT_CODE_OK = 1002
    /**
     * Every startActivityForResult in this class passes this code, and onActivityResult forwards
     * result codes only for it.
     */
    val REQUEST_CODE = 1003
    /**
     * Result set by finishLifeCycle together with the "isBack" extra.
     */
    private val RESULT_CODE_BACK = 1005
    val RESULT_CODE_ERROR = 40004
    /**
     * Shorter of the real width and height, e.g. 1080 for a 1080x2340 screen in either
     * orientation; zero until onCreate runs.
     */
    private var screenMinSide = 0
    /**
     * Assigned in onCreate rather than here because its callback writes to the activity's intent.
     */
    private var finishLifeCycle: ItemCallback<OverlayView>? = null
    /**
     * Used by the benefit list and install windows. onItemResult removes the panel, then
     * dispatches on code. Codes 1, 4 and 7, and code 0 from a benefit list reporting true, return
     * early. Every other code falls to the final check, which finishes only when data is false.
     * For example, code 5 with data=false opens the agreement page and finishes, while with
     * data=true the activity stays.
     */
    val windowLifeCycle: ItemCallback<OverlayView> = object : ItemCallback<OverlayView> {
        // Only logs; a panel update changes nothing here.
        override fun onItemUpdate(view: OverlayView?, code: Int) {
            SdkUtils.logInfoFloatWindow("$TAG onShow: ")
        }

        override fun onItemResult(view: OverlayView?, data: Boolean, code: Int) {
            SdkUtils.logInfoFloatWindow("$TAG onDestroy: $view , $data , code: $code")
            // Removal happens before dispatch, so the panel is gone even when the activity stays
            // open, e.g. behind the confirm dialog of code 7.
            contentLayout?.removeView(view)
            when (code) {
                // Opens the consulting page (type 0). It returns so the final check does not
                // finish, because openServiceOrLink finishes on its own unless it shows the
                // download panel instead.
                1 -> {
                    openServiceOrLink(0, "", "客服")
                    return
                }
                // Ends here only for a benefit list reporting true; any other view, or false,
                // falls through to the final check.
                0 -> if (view is ActivityBenefitList && data) {
                    finish()
                    return
                }
                // Takes the game link from the benefit list's activity info and opens it as a type
                // 1 link; openServiceOrLink may already have finished by the time data is checked.
                4 -> {
                    val info = (view as ActivityBenefitList).getGameActivityInfo()
                    openServiceOrLink(1, info.gameLink, "福利活动")
                    if (data) {
                        finish()
                    }
                    return
                }
                // Codes 5, 6 and 11 open fixed document pages in the in-app web activity, with
                // titles read from string resources by name.
                5 -> {
                    openInnerWeb("https://www.vendor.example/res/doc/eula_game.html?lang=zh_CN&region=cn", SdkUtils.getStringByName(this@BsWindowCarrierActivity, "item_user"))
                }
                6 -> {
                    openInnerWeb("https://www.vendor.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN", SdkUtils.getStringByName(this@BsWindowCarrierActivity, "item_private"))
                }
                // Looks up the entry stored under the panel's key. The confirm dialog appears only
                // for an entry whose sdkVersionCode exceeds 231, e.g. 232; a value of 231 or a
                // missing entry shows a two-second toast. It returns either way, so the activity
                // stays open for the dialog or toast.
                7 -> {
                    val app = SdkWindowManager.getInstance().getAppEntryByKey(view?.getGameEntryKey())
                    SdkUtils.logErrorService("$TAG clearUserDataAndExit: ${view?.getGameEntryKey()} ${app}")
                    if (app != null && app.sdkVersionCode > 231L) {
                        ConfirmDialog(this@BsWindowCarrierActivity, ConfirmDialog.ConfirmDialogParams().apply {
                            title = SdkUtils.getStringByName(this@BsWindowCarrierActivity, "clean_data")
                            message = SdkUtils.getStringByName(this@BsWindowCarrierActivity, "clean_data_hint")
                            callback = ExitConfirmListener(this@BsWindowCarrierActivity)
                        }).show()
                    } else {
                        ToastUtils2.showToast(this@BsWindowCarrierActivity, "当前游戏暂不支持该操作", 2000)
                    }
                    return
                }
                // Prefers the per-app config URL and falls back to the default config's when
                // empty. If both are empty nothing opens, but the final check still finishes on
                // false.
                9 -> {
                    val sysConf = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.getInstance().appId)
                    val url = if (sysConf.dataShareProtocol.isNullOrEmpty()) {
                        ServiceConfigCache.InstanceHolder.instance.defaultConfig.dataShareProtocol
                    } else {
                        sysConf.dataShareProtocol
                    }
                    if (!url.isNullOrEmpty()) {
                        openInnerWeb(url, SdkUtils.getStringByName(this@BsWindowCarrierActivity, "item_dataSharePolicy"))
                    }
                }
                10 -> {
                    val sysConf = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.getInstance().appId)
                    val url = if (sysConf.childPrivacyProtocol.isNullOrEmpty()) {
                        ServiceConfigCache.InstanceHolder.instance.defaultConfig.childPrivacyProtocol
                    } else {
                        sysConf.childPrivacyProtocol
                    }
                    if (!url.isNullOrEmpty()) {
                        openInnerWeb(url, SdkUtils.getStringByName(this@BsWindowCarrierActivity, "item_childPrivacyPolicy"))
                    }
                }
                11 -> {
                    openInnerWeb("https://www.vendor.example/res/doc/list_gamesdk.html?lang=zh_CN&region=cn", SdkUtils.getStringByName(this@BsWindowCarrierActivity, "item_child_text_user_info_explicit_list"))
                }
                // Opens the private-line brief page only when its URL is non-empty.
                12 -> {
                    val sysConf = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.getInstance().appId)
                    val privateLineConfig: PrivateLineConfig = sysConf.privateLineConfig
                    if (!TextUtils.isEmpty(privateLineConfig.briefUrl)) {
                        openVipWindow(privateLineConfig.briefUrl)
                    }
                }
                13 -> {
                    SystemUtils.openPermissionManagementActivity(this@BsWindowCarrierActivity)
                }
            }
            // Shared tail for every code that did not return, including codes not listed above.
            if (!data) {
                finish()
            }
        }

    }

    /**
     * Builds a custom-scheme URI with the uid inserted through String.format without Uri.encode
     * and hands it to SystemUtils.openUrl; the activity is not finished here.
     */
    fun openUserProfile() {
        val wechat = String.format("bsuf://view_user_profile_act?unionId=%s&isHideAd=true", SdkWindowManager.getInstance().getUid())
        SystemUtils.openUrl(this, wechat)
    }

    /**
     * Passes the WebViewInfo as a parcelable under "webInfo" to an activity resolved by action,
     * restricted to this package by setPackage. Assigning flags replaces any flags set before, and
     * the result returns through onActivityResult.
     */
    private fun openPaymentRank(url: String) {
        val info = WebViewInfo()
        info.url = url
        info.appId = SdkWindowManager.getInstance().appId
        info.token = SdkWindowManager.getInstance().getToken()
        info.isShowTitle = false

        val bundle = Bundle()
        bundle.putParcelable("webInfo", info)
        val intent = Intent()
        intent.action = "com.mivarex.gamesdkapp.PaymentRankActivity"
        intent.setPackage(packageName)
        intent.putExtras(bundle)
        intent.flags = 0x00010000
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * When AppConstant.checkAmAgentVersion accepts the installed version code, it shows the
     * download panel and does not finish, so the panel stays visible. Otherwise it dispatches on
     * type and finishes afterwards, even for a type not listed.
     */
    fun openServiceOrLink(type: Int, deepLink: String, specifyDesc: String) {
        val vc = SystemUtils.getBsAppVersionCode(this)
        SdkUtils.logInfoFloatWindow("${TAG}vc: $vc")
        if (AppConstant.checkAmAgentVersion(vc)) {
            showAmAgentDownload()
        } else {
            when (type) {
                0 -> {
                    // Uid, head image and nickname are each Uri-encoded so that characters such as
                    // spaces or ampersands cannot break the query string.
                    val wechat = String.format("bsclt://view.consulting?isHideAd=true&unionId=%s&avatarIcon=%s&nickName=%s",
            Uri.encode(SdkWindowManager.getInstance().getUid()),
            Uri.encode(SdkWindowManager.getInstance().getHeadImg()),
            Uri.encode(SdkWindowManager.getInstance().getNickName()))
                    val uri = Uri.parse(wechat)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivityForResult(intent, REQUEST_CODE)
                }
                // Types 1 and 2 are handled identically, by passing deepLink to
                // SystemUtils.openUrl.
                1 -> {
                    SystemUtils.openUrl(this, deepLink)
                }
                2 -> {
                    SystemUtils.openUrl(this, deepLink)
                }
            }
            finish()
        }
    }

    /**
     * The type index sent to CouponWindow is 0, 1, 2 or 3, from request types 5, 11, 16 and 17.
     * finishLifeCycle means closing the panel ends the activity with the back result.
     */
    private fun showBottomWindow(type: Int, pageName: String) {
        val mine = CouponWindow(this, type, pageName)
        mine.setBaseBottomWindowLifeCycle(finishLifeCycle)
        addWindowToLayout(mine)
    }

    /**
     * Wraps its height and sits bottom-centred, and its result goes through windowLifeCycle's code
     * dispatch rather than straight to finish.
     */
    fun showAmAgentDownload() {
        val downloadWindow = AppInstallWindow(this, AppConstant.getAmAgentDownloadUrl(this), "示例游戏中心", "", false)
        downloadWindow.setBaseBottomWindowLifeCycle(windowLifeCycle)
        addWindowToLayout(downloadWindow, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * Width is always screenMinSide, overriding the MATCH_PARENT passed to the constructor. Height
     * defaults to screenMinSide and gravity to bottom-start. Defaults are evaluated per call, so
     * onCreate must set screenMinSide first. Example: on a 2340x1080 landscape screen a default
     * panel is 1080x1080 at the bottom left.
     */
    fun addWindowToLayout(view: OverlayView, height: Int = screenMinSide, gravity: Int = Gravity.BOTTOM or Gravity.START) {
        val windowLayout = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        windowLayout.gravity = gravity
        windowLayout.width = screenMinSide
        windowLayout.height = height
        contentLayout?.addView(view, windowLayout)
    }

    /**
     * Serialises the WebViewInfo to JSON under "webInfoJson" instead of a parcelable, and resolves
     * the target by action alone because no package is set.
     */
    fun openVipWindow(url: String) {
        val info = WebViewInfo()
        info.url = url
        info.token = SdkWindowManager.getInstance().getToken()
        info.title = ""
        info.uid = SdkWindowManager.getInstance().getUid()
        info.nickName = SdkWindowManager.getInstance().getNickName()
        info.appId = SdkWindowManager.getInstance().appId
        info.headImg = SdkWindowManager.getInstance().getHeadImg()
        info.hsID = SdkWindowManager.getInstance().getHsId()
        info.appKey = SdkWindowManager.getInstance().appKey
        info.isShowTitle = false

        val bundle = Bundle()
        bundle.putString("webInfoJson", JsonUtils.toJson(info))
        val intent = Intent()
        intent.action = "com.mivarex.gamesdkapp.VipWindowActivity"
        intent.putExtras(bundle)
        intent.flags = 0x00010000
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Fills the same user fields as openVipWindow, but passes a parcelable under "webInfo" with a
     * title and leaves isShowTitle unset.
     */
    fun openInnerWeb(url: String, title: String) {
        val info = WebViewInfo()
        info.token = SdkWindowManager.getInstance().getToken()
        info.url = url
        info.title = title
        info.uid = SdkWindowManager.getInstance().getUid()
        info.nickName = SdkWindowManager.getInstance().getNickName()
        info.appId = SdkWindowManager.getInstance().appId
        info.headImg = SdkWindowManager.getInstance().getHeadImg()
        info.hsID = SdkWindowManager.getInstance().getHsId()
        info.appKey = SdkWindowManager.getInstance().appKey

        val bundle = Bundle()
        bundle.putParcelable("webInfo", info)
        val intent = Intent()
        intent.action = "com.mivarex.gamesdkapp.InnerWebActivity"
        intent.putExtras(bundle)
        intent.flags = 0x00010000
        startActivityForResult(intent, REQUEST_CODE)
    }

    /**
     * Result codes 2 and 3 are forwarded without data and 10001 with data; any other code leaves
     * the earlier result in place. It finishes whatever the request code, so any returning child
     * closes this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SdkUtils.logDebugService("$TAG , onActivityResult: $requestCode , $resultCode , data: $data")
        if (requestCode == REQUEST_CODE) {
            // 2、3 只回传结果码，10001 连同数据一起回传
            if (2 == resultCode || 3 == resultCode) {
                setResult(resultCode)
            } else if (10001 == resultCode) {
                setResult(resultCode, data)
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default result for every path that finishes without replacing it, e.g. a payment request
        // with no buy info.
        setResult(RESULT_CODE_OK, intent)
        val realScreenSize = SdkUtils.getRealScreenSize(this)
        // Example: a 1440x3200 screen gives 1440 as panel width and default height.
        screenMinSide = Math.min(realScreenSize.x, realScreenSize.y)
        contentLayout = FrameLayout(this)
        setContentView(contentLayout)
        val sdkWindowManager = SdkWindowManager.getInstance()
        // Both singletons now reference this activity, and this is done before any panel below is
        // built.
        sdkWindowManager.context = this
        PopupManager.getInstance().context = sdkWindowManager.context
        // Puts isBack=data on the launching intent and replaces the OK result with
        // RESULT_CODE_BACK before finishing.
        finishLifeCycle = object : ItemCallback<OverlayView> {
            override fun onItemUpdate(view: OverlayView?, code: Int) {
            }

            override fun onItemResult(view: OverlayView?, data: Boolean, code: Int) {
                intent.putExtra("isBack", data)
                setResult(RESULT_CODE_BACK, intent)
                finish()
            }
        }
        // The install-window key is read only when this key is absent, so one launch shows at most
        // one of the two flows.
        var stringExtra = intent.getStringExtra("request_service_action")
        if (stringExtra != null) {
            SdkUtils.logDebugFloatWindow(TAG + " , action received")
            // The action carries the token, game entry and login info as nested JSON strings, and
            // each is decoded separately.
            val bsRequestServiceAction: BsRequestServiceAction = JsonUtils.fromJson(stringExtra, BsRequestServiceAction::class.java)
            val serviceToken: ServiceToken = JsonUtils.fromJson(bsRequestServiceAction.getServiceToken(), ServiceToken::class.java)
            val sharkGameEntryInfo: SharkGameEntry = JsonUtils.fromJson(
                bsRequestServiceAction.getSharkGameEntryInfo(), SharkGameEntry::class.java)
            // Requests service config for this app and channel before the login info is stored.
            ServiceSystemConfig.requestConfig(sharkGameEntryInfo.appId, sharkGameEntryInfo.sharkChannel)
            // Login info is saved only when the string is non-empty.
            if (!TextUtils.isEmpty(bsRequestServiceAction.getLoginInfo())) {
                val loginInfo = JsonUtils.fromJson(bsRequestServiceAction.getLoginInfo(), LoginInfo::class.java)
                SdkUtils.saveLoginInfo(sharkGameEntryInfo, serviceToken.getAccountType(), loginInfo)
            }
            val (action, token, app) = Triple(bsRequestServiceAction, serviceToken, sharkGameEntryInfo)
            // The last argument is 1 in dark mode and 0 otherwise.
            val gameInfo = GameInfo(
                app.appId,
                app.appKey,
                app.pid,
                app.sharkChannel,
                if (SystemUtils.isDarkMode(resources)) 1 else 0
            )
            SdkWindowManager.getInstance().setGameInfo(gameInfo)
            SdkWindowManager.getInstance().setServiceToken(token)
            // 当前游戏入口的键：uid|pid
            currentEntryKey = "${app.uid}|${app.pid}"
            // Creates the map on first use; otherwise put replaces any entry stored under the same
            // key.
            if (SdkWindowManager.getInstance().appEntries == null) {
                SdkWindowManager.getInstance().setAppEntries(hashMapOf<String, SharkGameEntry>(
                    currentEntryKey!! to app))
            } else {
                SdkWindowManager.getInstance().appEntries.put(currentEntryKey!!, app)
            }
            // Types not listed here add no panel and do not finish.
            when (action.getType()) {
                -1 -> {
                    // Builds the profile panel from the state held by SdkWindowManager and ties
                    // its menu listener and key to the current entry.
                    val mineWindow = MineWindow(this,
                        SdkWindowManager.getInstance().getNickName(),
                        SdkWindowManager.getInstance().getHeadImg(),
                        SdkWindowManager.getInstance().getHsId(),
                        SdkWindowManager.getInstance().appId,
                        SdkWindowManager.getInstance().getVipLevel(),
                        SdkWindowManager.getInstance().getToken(),
                        SdkWindowManager.getInstance().isCertified(), "home",
                        MineMenuListener(this, currentEntryKey))
                    mineWindow.setGameEntryKey(currentEntryKey)
                    mineWindow.setBaseBottomWindowLifeCycle(finishLifeCycle)
                    addWindowToLayout(mineWindow)
                    SdkLogger.reportEvent(1710001L, SystemUtils.joinPaths("home", "my"))
                }
                // The buy info comes from a parcelable extra on the launching intent, not from the
                // JSON action. Without it the activity finishes with its default result.
                100 -> {
                    val sBuy = intent.getParcelableExtra<SharkBuyInfo>("sharkBuyInfo")
                    if (sBuy != null) {
                        SdkUtils.logDebugService("$TAG , bsRequestServiceAction.sharkBuyInfo: $sBuy")
                        SdkUtils.logInfoService("${TAG}handle payment request")
                        val isNetValid = NetworkUtils.isNetworkAvailable(this)
                        if (isNetValid) {
                            val data = Bundle()
                            data.putParcelable("buyInfo", sBuy)
                            data.putString("fromPage", "sharkApp")
                            data.putBoolean("isBlackVip", token.isBlackVip)
                            // Extra info is copied with fallbacks: 0 for the version code, an
                            // empty string for text values and false for anti_addiction.
                            data.putInt("sdkVersionCode", sBuy.getExtraInfo().getInt("sdkVersionCode", 0))
                            data.putString("sdkVersionName", sBuy.getExtraInfo().getString("sdkVersionName", ""))
                            data.putString("sdkChannel", sBuy.getExtraInfo().getString("sdkChannel", ""))
                            data.putString("loginCode", sBuy.getExtraInfo().getString("loginCode", ""))
                            data.putBoolean("anti_addiction", sBuy.getExtraInfo().getBoolean("anti_addiction"))
                            // Becomes -1 when the caller sent no play status.
                            val playStatus = sBuy.getExtraInfo().getInt("play_status", -1)
                            SdkUtils.logDebugService("${TAG} , sharkBuyInfo int : $playStatus")
                            data.putInt("play_status", playStatus)
                            // Stale actions are cleared before the new action tag is created.
                            ActionTransfer.clearInvalidActions()
                            val clzName = ActionTransfer.createActionTag(app)
                            val dataAction = ActionTransfer.DataAction(data, clzName, ActionTransfer.ActionType.ACTION_PAY)
                            val payLoad = Bundle()
                            payLoad.putBoolean("isDialog", true)
                            SdkUtils.logDebugService("$TAG , putParcelable da ${dataAction.hashCode()}")
                            payLoad.putParcelable(AppConstant.BS_SDK_ACTION_REQUEST, dataAction)
                            payLoad.putParcelable("app", app)
                            // This local intent shadows the activity's launching intent for the
                            // rest of the branch.
                            val intent = Intent(this, ViewForPayment::class.java)
                            intent.putExtra(AppConstant.BS_SDK_START_ACTION_DATA, payLoad)
                            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                            startActivityForResult(intent, REQUEST_CODE)
                        } else {
                            // Without a network, the payment step is reported as failed and the
                            // activity finishes, so no payment screen opens.
                            AnalyticsUtil.reportPayStep(2,
                                2,
                                sBuy, app, null,
                                7, "网络未连接")
                            finish()
                        }
                    } else {
                        finish()
                    }
                }
                9 -> {
                    val url = action.getUrl()
                    openVipWindow(url)
                }
                // Types 5, 11, 16 and 17 map to CouponWindow types 0, 1, 2 and 3 respectively.
                5 -> {
                    showBottomWindow(0, "home")
                }
                // Uses the action's name as the gift panel title and ends through finishLifeCycle.
                6 -> {
                    val title = action.getName()
                    val couponView = GiftPanelView(this, title, "home")
                    couponView.setBaseBottomWindowLifeCycle(finishLifeCycle)
                    addWindowToLayout(couponView)
                    SdkLogger.reportEvent(1710001L,
                        SystemUtils.joinPaths("home", "gift"))
                }
                // Unlike the other panels, the benefit list uses windowLifeCycle, so its codes 0
                // and 4 are handled there.
                7 -> {
                    val title = action.getName()
                    val benefit = ActivityBenefitList(this, "home")
                    benefit.setBaseBottomWindowLifeCycle(windowLifeCycle)
                    addWindowToLayout(benefit)
                    SdkLogger.reportEvent(1710001L,
                        SystemUtils.joinPaths("home", "benefit"))
                }
                11 -> {
                    showBottomWindow(1, "home")
                }
                16 -> {
                    showBottomWindow(2, "home")
                }
                17 -> {
                    showBottomWindow(3, "home")
                }
                // Sends plain string extras to an implicit action with the DEFAULT category
                // instead of a WebViewInfo.
                10 -> {
                    val appId = SdkWindowManager.getInstance().appId
                    val appKey = SdkWindowManager.getInstance().appKey
                    val title = action.getName()
                    val url1 = action.getUrl()
                    val intent = Intent()
                    intent.putExtra("url", url1)
                    intent.putExtra("title", title)
                    intent.putExtra("appId", appId)
                    intent.putExtra("appKey", appKey)
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.action = "com.mivarex.gamesdkapp.action.vipweb"
                    startActivityForResult(intent, REQUEST_CODE)
                }
                // Scans all stored entries for the first one whose appId matches the current appId
                // and submits PromoteInfoTask on the thread pool. Nothing here finishes the
                // activity.
                12 -> {
                    var sharkGameEntry: SharkGameEntry? = null
                    if (SdkWindowManager.getInstance().appEntries != null) {
                        for (sgInfo in SdkWindowManager.getInstance().appEntries.values) {
                            if (sgInfo.appId == SdkWindowManager.getInstance().appId) {
                                sharkGameEntry = sgInfo
                                break
                            }
                        }
                        if (sharkGameEntry != null) {
                            ThreadPoolUtil.getExecutor().submit(PromoteInfoTask(this,
                                sharkGameEntry.pid, sharkGameEntry.sdkVersionCode))
                        }
                    }
                }
                // An exception while opening the ranking page is only logged, and the activity
                // stays open.
                11000 -> {
                    try {
                        val url = action.getUrl()
                        openPaymentRank(url)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        SdkUtils.logDebugService("$TAG , MENU_RANK_BATTLE_H5_APP_ADAPTER: " + ex.message)
                    }
                }
                // Hands the page to SdkLogger.startActivityWithFallback with two candidate class
                // names, then finishes immediately without waiting for a result.
                13 -> {
                    val url = action.getUrl()
                    val info = WebViewInfo().apply {
                        this.url = url
                        this.token = SdkWindowManager.getInstance().getToken()
                        title = ""
                        isShowTitle = false
                    }
                    val bundle = Bundle()
                    bundle.putString("webInfoJson", JsonUtils.toJson(info))
                    SdkLogger.startActivityWithFallback(this, bundle,
                        "com.mivarex.gamesdkapp.innerweb.SVipAuditWindowActivity",
                        "com.mivarex.gamesdkapp.SVipAuditWindowActivity")
                    finish()
                }
            }
        }
        // Builds an install window from the action's url, name and description, shown
        // bottom-centred with windowLifeCycle.
        if (stringExtra == null) {
            stringExtra = intent.getStringExtra("request_service_action_show_install")
            if (stringExtra != null) {
                val bsRequestServiceAction: BsRequestServiceAction = JsonUtils.fromJson(stringExtra, BsRequestServiceAction::class.java)
                val downloadWindow = AppInstallWindow(this, bsRequestServiceAction.getUrl(), bsRequestServiceAction.getName(), bsRequestServiceAction.getDesc(), false)
                downloadWindow.setBaseBottomWindowLifeCycle(windowLifeCycle)
                addWindowToLayout(downloadWindow, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Outlives any single activity instance and holds the key of the most recently launched
         * game entry.
         */
        var currentEntryKey: String? = null
    }
}
