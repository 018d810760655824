/*
 * Tracks client game processes by the Binder caller's uid and pid, and handles their registration,
 * login, pushed login info and payment requests. A caller must go through registerGame first: it
 * builds a SharkGameEntry, copies callbacks and account state from any earlier entry under the
 * same "uid|pid" key, stores it in gameEntries and hands the map to SdkWindowManager. Later
 * requests find that entry through getCallingEntry, which throws RemoteException for callers that
 * never registered. The payment paths record the request in pendingActions before checking network
 * and login, start a payment screen through ActionTransfer, and remove the record unless the
 * action code is -10. Shared state lives in the companion object, and every write to gameEntries
 * shown here synchronizes on the map itself.
 */
package app.login2

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import app.analytics.AnalyticsUtil
import app.analytics.NetworkUtils
import app.core.RegisterTask
import app.core.SdkWindowManager
import app.floatview.FloatViewManager
import app.net.http.JsonUtils
import app.util.SdkUtils
import app.vip.pay.WebVipSet
import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.gamecenter.base.bean.GameInfo
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.LoginResult
import com.mivarex.gamecenter.sdk.entry.SharkBuyInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.entry.SharkGameInfo
import com.mivarex.gamecenter.sdk.protocol.AccountType
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.pay.ViewForPayment
import com.mivarex.gamesdkapp.pay.VipSetPayment
import com.mivarex.gamesdkapp.ui.EntryActivity
import com.mivarex.gamesdkapp.util.OSUtils
import com.mivarex.gamesdkapp.util.ServiceSystemConfig
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Obtained only through the companion's init, which keeps one instance; the held context is used
 * for strings, broadcasts, activity starts and network checks.
 */
class ServiceLogicHandler private constructor(val context: Context) {
    @Throws(RemoteException::class)
    fun getCallingEntry(showError: Boolean): SharkGameEntry {
        // Binder.getCallingUid and getCallingPid identify the remote client only while an incoming
        // binder transaction is being handled; outside one they return this process's own ids, and
        // the key would match no client.
        val uid = Binder.getCallingUid()
        val pid = Binder.getCallingPid()
        val entry = gameEntries["$uid|$pid"]
        if (entry != null) {
            return entry
        }
        // The error text is posted to the application handler as message 10001 so it is handled on
        // that handler's thread; the RemoteException is thrown whether or not the message is sent.
        if (showError) {
            WindowApplication.app.handler.sendMessage(
                WindowApplication.app.handler.obtainMessage(
                    10001,
                    context.getString(R.string.text_verify_app_error)
                )
            )
        }
        throw RemoteException()
    }

    /**
     * Returns 0 on success, 2 when the network is unavailable and 1 when package info for the
     * caller cannot be built; appCodes and the window manager's channel and appId are updated
     * before any of these checks.
     */
    fun registerGame(gameInfo: SharkGameInfo?, code: Int): Int {
        if (gameInfo != null) {
            // appCodes is written under the gameEntries lock, the same monitor that guards the
            // entry map.
            synchronized(gameEntries) { appCodes[gameInfo.appId] = code }
            val channel = gameInfo.sharkChannel
            SdkWindowManager.getInstance().bsChannel = channel
            FloatViewManager.InstanceHolder.INSTANCE.accountId = channel
            SdkWindowManager.getInstance().appId = gameInfo.appId
        }
        // The STOP broadcast goes out on every call, before the network check, so it is sent even
        // when the method returns 2.
        val stopIntent = Intent("com.mivarex.gamecenter.sdk.service.STOP")
        context.sendBroadcast(stopIntent)
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return 2
        }
        // A new entry is built on each call and replaces any earlier entry under the same key once
        // that entry's state has been copied over.
        val entry = SharkGameEntry(gameInfo)
        val uid = Binder.getCallingUid()
        val pid = Binder.getCallingPid()
        entry.pid = pid
        entry.uid = uid
        val key = "$uid|$pid"
        // cached package info for this uid, dropped when it no longer matches the calling process
        val packageInfo = synchronized(BinderCache.INSTANCE) {
            // Example: the cache holds uid 10123 recorded with pid 500 and the call comes from pid
            // 612; the stale record is removed, null results, and the else branch rebuilds it.
            BinderCache.cache[uid]?.takeIf { it.pid == pid } ?: run { BinderCache.cache.remove(uid); null }
        }
        if (packageInfo != null) {
            if (gameInfo?.account != null) {
                val accountCache = packageInfo.accountInfo

                // When no account is cached or the game now reports a different account, the new
                // entry keeps no account info.
                if (accountCache == null || accountCache != gameInfo.account) {
                    entry.accountInfo = null
                }
            }
            entry.pkgName = packageInfo.packageName
            entry.pkgLabel = packageInfo.appLabel
            val oldEntry = gameEntries[key]
            // Callbacks, account info and hsID are inherited only when the old entry had at least
            // one callback; loginCode below is copied whenever any old entry exists.
            if (oldEntry != null && (oldEntry.serviceCallback != null || oldEntry.callback != null)) {
                entry.callback = oldEntry.callback
                entry.serviceCallback = oldEntry.serviceCallback
                // Account info is dropped when the game reports an account that differs from the
                // cached one; otherwise the old entry's value carries over.
                entry.accountInfo = if (gameInfo?.account != null && packageInfo.accountInfo != gameInfo.account) null else oldEntry.accountInfo
                entry.hsID = oldEntry.hsID
            }
            entry.loginCode = oldEntry?.loginCode
            synchronized(gameEntries) {
                callerPackages.add(packageInfo.packageName)
                gameEntries[key] = entry
            }
            // The entry is registered with AccountRegistry only after it has been stored in
            // gameEntries.
            AccountRegistry.instance.register(entry)
        } else {
            // With no usable cache record, package info is built from uid and pid; a null result
            // ends the call with 1 before anything is stored.
            val newPackageInfo = BinderCache.INSTANCE.buildEntry(uid, pid)
            if (newPackageInfo == null) {
                return 1
            }
            entry.pkgName = newPackageInfo.packageName
            entry.pkgLabel = newPackageInfo.appLabel
            val oldEntry = gameEntries[key]
            if (oldEntry != null && (oldEntry.serviceCallback != null || oldEntry.callback != null)) {
                entry.callback = oldEntry.callback
                entry.serviceCallback = oldEntry.serviceCallback
                entry.accountInfo = oldEntry.accountInfo
                entry.hsID = oldEntry.hsID
            }
            entry.loginCode = oldEntry?.loginCode
            synchronized(gameEntries) {
                callerPackages.add(newPackageInfo.packageName)
                gameEntries[key] = entry
            }
            // A second record is built and cached under the uid with the calling pid, then the
            // cache is written to file; a failed save is only printed and registration still
            // returns 0.
            synchronized(BinderCache.INSTANCE) {
                val copy = BinderCache.INSTANCE.buildEntry(uid, pid)
                if (copy != null) {
                    copy.pid = pid
                    BinderCache.cache[uid] = copy
                    try {
                        BinderCache.INSTANCE.saveToFile()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            AccountRegistry.instance.register(entry)
        }
        // The whole map is handed over after every change so the window manager works from the
        // current set of registered games.
        SdkWindowManager.getInstance().setAppEntries(gameEntries)
        ServiceSystemConfig.requestConfig(
            gameInfo?.appId,
            entry.sharkChannel
        )
        ActionTransfer.clearInvalidActions()
        return 0
    }

    /**
     * Called by ClientDeathRecipient when a client dies; removing a key that is not present
     * changes nothing, but the map is still republished.
     */
    fun removeEntry(uid: Int, pid: Int) {
        synchronized(gameEntries) { gameEntries.remove("$uid|$pid") }
        SdkWindowManager.getInstance().setAppEntries(gameEntries)
    }

    @Throws(RemoteException::class)
    fun handleLogin(bundle: Bundle?): LoginResult {
        SdkUtils.logInfoService("ServiceLogicHandler@receive login request")
        if (bundle != null) {
            val channel = bundle["sdkChannel"]
            if (channel != null) {
                // The channel from the bundle is applied before the network check, so it stays set
                // even when the request is then rejected.
                SdkWindowManager.getInstance().bsChannel = channel as String?
                FloatViewManager.InstanceHolder.INSTANCE.accountId = channel
            }
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            WindowApplication.app.handler.sendMessage(
                WindowApplication.app.handler.obtainMessage(
                    10001,
                    context.resources.getString(R.string.text_networt_error)
                )
            )
            return LoginResult(3, null)
        }

        if (bundle == null) {
            return LoginResult(4, null)
        }

        //判断是否是ColorOS,ColorOS需要加入特殊处理
        if (OSUtils.getROMInfo() == OSUtils.ROM.ColorOS) {
            // A failure to start EntryActivity is only printed, and the login request continues.
            try {
                val intent = Intent(
                    context, EntryActivity::class.java
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Throws RemoteException for an unregistered caller; the analytics uid is cleared before
        // LoginManager handles the bundle.
        val callingEntry = getCallingEntry(true)
        BsAnalyticsConfigure.getInstance(context).setUid("")
        return LoginManager.LoginManagerHolder.INSTANCE.login(context, callingEntry, bundle)
    }

    /**
     * The pid argument is only logged; the entry is looked up with the Binder calling uid and pid.
     */
    fun handlePushLoginInfo(loginInfo: Bundle?, pid: Int) {
        SdkUtils.logInfoService("ServiceLogicHandler@request push login info: $pid")
        if (loginInfo == null) {
            return
        }
        val uid = Binder.getCallingUid()
        val callingPid = Binder.getCallingPid()
        val entryKey = "$uid|$callingPid"
        val entry = gameEntries[entryKey]
        if (entry == null) {
            Log.i("ServiceLogicHandler", "invalid game request, ignore")
            return
        }
        entry.apply {
            // A game that already has account info and a stored token keeps its login state, and
            // the pushed info is ignored.
            if (accountInfo != null && ServiceToken.getToken(context, appId) != null) {
                Log.i("ServiceLogicHandler", "game is already logged in, ignore")
                return
            }
        }
        // The class loader has to be set before the parcelable LoginInfo is read, or unparcelling
        // it can fail with ClassNotFoundException.
        loginInfo.classLoader = LoginInfo::class.java.classLoader
        val appId = loginInfo.getString("app_id", "")
        val accountType = AccountType.fromInt(loginInfo.getInt("accountType", -1))
        val json = loginInfo.getString("login_info_json")
        // The JSON form is tried first; the parcelable under login_info is used when the JSON
        // string is absent or yields null.
        var info = if (json == null) null else JsonUtils.fromJson(json, LoginInfo::class.java)
        if (info == null) {
            info = loginInfo.getParcelable<LoginInfo>("login_info")
        }
        // Login info is saved only when app_id is non-empty and equals the entry's appId, some
        // info was found and the account type is not NOACCOUNT; a missing accountType reaches
        // fromInt as -1.
        if (!TextUtils.isEmpty(appId) && TextUtils.equals(appId, entry.appId)
            && info != null && accountType != AccountType.AccountType_NOACCOUNT
        ) {
            Log.i("ServiceLogicHandler", "update login info for this game")
            SdkUtils.saveLoginInfo(entry, accountType, info)
            val status = loginInfo.getInt(AppConstant.BS_SDK_FLOAT_VIEW_SHOWING)
            val foreground = loginInfo.getBoolean(AppConstant.BS_SDK_IS_FOREGROUND)
            SdkUtils.logDebugFloatWindow(
                "ServiceLogicHandler , sdk float view showing: $status , " + entry.sdkVersionCode
                        + " , " + foreground
            )
            // Float window setup runs only when the reported status is not 1 and sdkVersionCode is
            // above 123; status 0 with version 130 proceeds, and version 123 does not.
            if (status != 1 && entry.sdkVersionCode > 123) {
                val manager = SdkWindowManager.getInstance()
                // Visibility is only ever set to true here, so an earlier true record for this pid
                // is never cleared by this path.
                if (foreground) {
                    manager.gameVisibility[entry.pid] = foreground
                }
                manager.context = context
                manager.windowManager =
                    context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val landscape = if (SdkUtils.isLandscape(manager.context)) 1 else 0
                val gameInfo = GameInfo(
                    entry.appId, entry.appKey, entry.pid,
                    entry.sharkChannel, landscape
                )
                manager.gameInfos[entry.pid] = gameInfo
                FloatViewManager.InstanceHolder.INSTANCE.gameInfos = manager.gameInfos
                manager.setGameInfo(gameInfo)
                // A visible game is initialised now; otherwise a RegisterTask for the entry is
                // stored in resumeCallbacks under its pid.
                if (manager.gameVisibility[entry.pid] ?: false) {
                    manager.init(manager.context, entry.appId, entry.appKey)
                } else {
                    manager.resumeCallbacks[entry.pid] = RegisterTask(manager, entry)
                }
            }
        } else {
            Log.i("ServiceLogicHandler", "params not qualified, ignore")
        }
    }

    @Throws(RemoteException::class)
    fun handlePayment(buyInfo: SharkBuyInfo?): Int {
        SdkUtils.logInfoService("ServiceLogicHandler@receive payment request")
        val gameEntry = getCallingEntry(true)
        BsAnalyticsConfigure.getInstance(context).setUid(gameEntry.hsID ?: "")
        if (buyInfo == null || !buyInfo.isValid) {
            AnalyticsUtil.reportPayStep(2, 2, null, gameEntry, null, 8, "支付参数无效")
            return 4
        }

        // extraInfo is made non-null here, which the non-null reads further down rely on.
        if (buyInfo.extraInfo == null) {
            buyInfo.extraInfo = Bundle()
        }
        buyInfo.extraInfo?.classLoader = SharkBuyInfo::class.java.classLoader
        // Pending actions are grouped per game by the action tag; the pay request is recorded
        // before the network and login checks.
        var pendingAction = pendingActions[ActionTransfer.createActionTag(gameEntry)]
        if (pendingAction == null) {
            pendingAction = ConcurrentHashMap()
        }
        val actionType = ActionTransfer.ActionType.ACTION_PAY
        pendingAction[actionType] = buyInfo
        pendingActions[ActionTransfer.createActionTag(gameEntry)] = pendingAction
        SdkUtils.logInfoService("SharkAppPay" + "handle payment request")
        var result: Int
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AnalyticsUtil.reportPayStep(
                2,
                2,
                buyInfo,
                gameEntry,
                null,
                7,
                "网络未连接"
            )
            result = 7
        } else {
            val token = ServiceToken.getToken(context, gameEntry.appId)
            if ((gameEntry.accountInfo != null && token != null)) {
                val payBundle = Bundle()
                payBundle.putParcelable("buyInfo", buyInfo)
                payBundle.putString("fromPage", "sharkApp")
                // The SDK fields come from extraInfo with defaults: 0 for the version code, empty
                // strings for names, channel and loginCode, and -1 for play_status.
                payBundle.putBoolean("isBlackVip", token.isBlackVip)
                payBundle.putInt(
                    "sdkVersionCode",
                    buyInfo.extraInfo!!.getInt("sdkVersionCode", 0)
                )
                payBundle.putString(
                    "sdkVersionName",
                    buyInfo.extraInfo!!.getString("sdkVersionName", "")
                )
                payBundle.putString(
                    "sdkChannel",
                    buyInfo.extraInfo!!.getString("sdkChannel", "")
                )
                payBundle.putString(
                    "loginCode",
                    buyInfo.extraInfo!!.getString("loginCode", "")
                )
                payBundle.putBoolean(
                    "anti_addiction",
                    buyInfo.extraInfo!!.getBoolean("anti_addiction")
                )
                payBundle.putInt("play_status", buyInfo.extraInfo!!.getInt("play_status", -1))
                ActionTransfer.clearInvalidActions()
                val action = ActionTransfer.DataAction(
                    payBundle,
                    ActionTransfer.createActionTag(gameEntry), actionType
                )
                // ViewForPayment is started through ActionTransfer, and the action's code becomes
                // the return value.
                ActionTransfer.startAction(context, ViewForPayment::class.java, action, true, gameEntry)
                result = action.code
            } else {
                SdkUtils.logInfoService("\$TAG-支付前检查-未登录")
                AnalyticsUtil.reportPayStep(
                    2,
                    2,
                    buyInfo,
                    gameEntry,
                    null,
                    3,
                    "支付检查登录失败"
                )
                result = 3
            }
        }
        // Only a code of -10 leaves the request recorded in pendingActions; every other result,
        // including 3 and 7, removes it.
        if (result != -10) {
            pendingAction.remove(actionType)
        }
        return result
    }

    /**
     * Builds a SharkBuyInfo from the WebVipSet with price 0 and a fixed sign, and takes the game
     * entry as an argument instead of looking up the Binder caller; it returns the same codes as
     * handlePayment apart from 4.
     */
    fun handleVipPayment(
        mContext: Context,
        webVipSet: WebVipSet,
        gameEntry: SharkGameEntry,
        isUserOperation: Boolean
    ): Int {
        SdkUtils.logInfoService("ServiceLogicHandler@receive payment request .. isUserOperation.. $isUserOperation")
        var pendingAction = pendingActions[ActionTransfer.createActionTag(gameEntry)]
        if (pendingAction == null) pendingAction = ConcurrentHashMap()
        val actionType = ActionTransfer.ActionType.ACTION_PAY_VIP
        pendingAction[actionType] = webVipSet
        pendingActions[ActionTransfer.createActionTag(gameEntry)] = pendingAction
        val buyInfo = SharkBuyInfo()
        buyInfo.apply {
            this.appId = webVipSet.appId
            this.productId = webVipSet.productId
            this.productName = webVipSet.productName
            this.productDesc = webVipSet.productDesc
            this.orderId = webVipSet.orderId
            this.buyNum = webVipSet.buyNum
            this.payNotifyUrl = webVipSet.payNotifyUrl
            this.uid = webVipSet.uid
            this.price = 0
            sign = "vipSign"
        }

        val extraBundle = Bundle()
        extraBundle.putBoolean("only_black_vip", webVipSet.onlyBlackVip)
        extraBundle.putString("page_from", webVipSet.from)
        webVipSet.blackVip?.let {
            // A black VIP set whose discountPrice is 0 or below takes the set's price;
            // discountPrice 0 with price 30 becomes 30.
            if (it.discountPrice <= 0) {
                it.discountPrice = webVipSet.price
            }
            extraBundle.putParcelable("black_vip_set", it)
        }
        buyInfo.extraInfo = extraBundle
        // clear previous pay info
        if (isUserOperation) ActionTransfer.clearInvalidActions(actionType, gameEntry)
        SdkUtils.logInfoService("SharkAppPay" + "handle vip pay")
        var result: Int
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            //网络不可用，上报
            AnalyticsUtil.reportPayStep(
                2,
                2,
                buyInfo,
                gameEntry,
                null,
                7,
                "网络未连接"
            )
            result = 7
        } else if (gameEntry.accountInfo != null && ServiceToken.getToken(
                mContext,
                gameEntry.appId
            ) != null
        ) {
            val vipPayBundle = Bundle()
            vipPayBundle.putParcelable("buyInfo", buyInfo)
            vipPayBundle.putString("fromPage", "service")
            // Unlike handlePayment, the version, channel and loginCode are read from the game
            // entry, not from extraInfo.
            vipPayBundle.putInt("sdkVersionCode", gameEntry.sdkVersionCode.toInt())
            vipPayBundle.putString("sdkVersionName", gameEntry.sdkVersionName)
            vipPayBundle.putString("sdkChannel", gameEntry.sharkChannel)
            vipPayBundle.putString("loginCode", gameEntry.loginCode)
            vipPayBundle.putString("vip_payment_from", webVipSet.from)
            val action = ActionTransfer.DataAction(vipPayBundle, ActionTransfer.createActionTag(gameEntry), actionType)
            ActionTransfer.startAction(mContext, VipSetPayment::class.java, action, true, gameEntry)
            result = action.code
        } else {
            SdkUtils.logInfoService("\$TAG-支付前检查-未登录")
            //用户未登录，上报
            AnalyticsUtil.reportPayStep(
                2,
                2,
                buyInfo,
                gameEntry,
                null,
                3,
                "支付检查登录失败"
            )
            result = 3
        }
        // As in handlePayment, the VIP request stays in pendingActions only when the action code
        // is -10.
        if (result != -10) {
            pendingAction.remove(actionType)
        }
        return result
    }

    /**
     * When the client binder it is linked to dies, the entry for its uid and pid is removed and
     * the map is republished.
     */
    inner class ClientDeathRecipient(
        val uid: Int,
        val pid: Int,
        key: String?
    ) :
        IBinder.DeathRecipient {
        override fun binderDied() {
            removeEntry(uid, pid)
        }
    }

    companion object {
        /**
         * The instance is created on the first call only; later calls ignore their context
         * argument and return the first instance.
         */
        fun init(context: Context): ServiceLogicHandler {
            if (!this::instance.isInitialized) {
                instance = ServiceLogicHandler(context)
            }
            return instance
        }

        @JvmStatic
        lateinit var instance: ServiceLogicHandler

        /**
         * Keys have the form "uid|pid" of the registering caller, so two processes of the same app
         * get separate entries.
         */
        @JvmField
        val gameEntries = HashMap<String, SharkGameEntry>()

        /**
         * Maps an appId to the code passed to registerGame; it is written under the gameEntries
         * lock.
         */
        @JvmField
        val appCodes = HashMap<String, Int>()

        @JvmField
        val deathRecipients = HashMap<String, ClientDeathRecipient>()

        /**
         * Package names of callers that registered successfully; nothing shown here removes them.
         */
        @JvmField
        val callerPackages = HashSet<String>()

        /**
         * Outer key is the ActionTransfer tag of a game entry, inner key the action type, and the
         * value is the request object (SharkBuyInfo or WebVipSet).
         */
        @JvmField
        val pendingActions =
            ConcurrentHashMap<String, ConcurrentHashMap<ActionTransfer.ActionType, Any>>()

        @JvmStatic
        fun findEntry(appId: String, appKey: String): SharkGameEntry? {
            synchronized(gameEntries) {
                for (entry in gameEntries.values) {
                    if (TextUtils.equals(
                            entry.appId,
                            appId
                        ) && TextUtils.equals(entry.appKey, appKey)
                    ) {
                        return entry
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isGameRegistered(gameKey: String): Boolean {
            return gameEntries[gameKey] != null
        }
    }
}
