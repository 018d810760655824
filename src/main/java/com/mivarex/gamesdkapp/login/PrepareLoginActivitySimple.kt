/*
 * Decides whether a game SDK login request goes to the quick login screen or the simple login
 * screen. onCreate reads the DataAction and game entry from the start intent. If either is
 * missing, it reports code 4 and finishes. Otherwise it shows either an inline first-login panel
 * with a local login broadcast receiver, or a bottom dialog for manual login. A GlobalScope
 * coroutine then runs a server check and a phone-info request in parallel under a 4-second limit.
 * Navigation goes through startTargetActivity, and onDestroy cancels the coroutine, unregisters
 * the receiver and dismisses the dialog.
 */
package com.mivarex.gamesdkapp.login

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamesdkapp.R

import app.analytics.AnalyticsUtil
import app.analytics.DeviceUtils
import app.config.PhoneInfoRequestTask
import app.config.SdkConfigManager
import app.di.DataRepositories
import com.blankj.utilcode.util.LogUtils as Logger
import app.login.PrepareLoginCancelListener
import app.login.PrepareLoginClickListener
import app.login.PrepareLoginFailListener
import app.login.PrepareLoginStartActivityRunnable
import app.login.PrepareLoginStateClickListener
import app.login.QuickPhoneInfoCallback
import com.mivarex.analyticssdk.executor.TaskExecutor
import app.util.SdkUtils.logDebugService
import app.util.setupDialogWindow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

class PrepareLoginActivitySimple : AppCompatActivity() {
    /**
     * The pending request to answer. sendActionResult delivers it and then clears it, so a result
     * is dispatched at most once; the login broadcast can replace it before delivery.
     */
    private var dataAction: ActionTransfer.DataAction? = null
    private var gameEntry: SharkGameEntry? = null
    private var loginDialog: Dialog? = null
    /**
     * While resumed is false, startTargetActivity only stores its target in pendingActivity
     * instead of launching it; in this file resumed is set to true only in the manual-login branch
     * of onCreate.
     */
    var resumed = false
    var pendingActivity: Class<*>? = null
    /**
     * Conflated means send never suspends and only the latest value is kept.
     */
    private val loginChannel = Channel<Boolean>(Channel.CONFLATED)
    var runJob: Job? = null
    var isFirstLogin = true
    /**
     * Holds the inverse of the last setLoginPanelVisible argument, so it is true exactly when the
     * firstLogin panel is shown.
     */
    private var isShowPreLogin = false
    lateinit var firstLogin: LinearLayout
    lateinit var cancelLoginLayout: LinearLayout
    lateinit var loadingView: View
    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Reacts only to the login action. The code defaults to 1 when the extra is absent, and
     * dataAction is replaced with the one carried by the intent before the result is forwarded.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("com.mivarex.gamesdkapp.login.ACTION_LOGIN" == intent?.action) {
                val actionResult = intent?.getSerializableExtra("mivarex_login_result")
                val code = intent?.getIntExtra("mivarex_login_code", 1)
                dataAction = intent?.getParcelableExtra("mivarex_login_deal_action")
                Log.i("PrepareLoginActivity", "onReceive: actionResult $actionResult code $code")
                // A missing or non-ActionResult extra skips the answer, but the activity still
                // finishes.
                if (actionResult != null && code != null && actionResult is ActionTransfer.ActionResult?) {
                    sendActionResult((actionResult as? ActionTransfer.ActionResult?)!!, code)
                }
                finish()
            }
        }
    }

    /**
     * Created on first use, which happens inside getQuickPhoneInfo on the main dispatcher, with
     * this activity as its context.
     */
    private val authnHelper by lazy { SdkConfigManager.getInstance(this) }

    private val mBSAccountRepository by lazy { DataRepositories.getAccountRepository(applicationContext) }

    /**
     * Returns true only when the server reports come_in == 1. Any exception, such as a network or
     * parsing failure, yields false, which sends the caller to simple login.
     */
    private suspend fun getNetOpenConfig(): Boolean = try {
        val cl = mBSAccountRepository.service.accountClient.checkQuickLogin(
            hashMapOf(
                "imei" to DeviceUtils.getImei3()
            )
        )
        val readLoginVal = cl.data.come_in == 1
        readLoginVal
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Builds the request on the main thread, hands the task to the pool and suspends until a
     * boolean arrives on the channel. If nothing arrives within 4000 ms, the timeout returns null
     * and reqSuccess stays false.
     */
    private suspend fun getQuickPhoneInfo(): Boolean {
        var reqSuccess = false
        withTimeoutOrNull(4000) {
            // Unbuffered and passed to QuickPhoneInfoCallback, so receive below suspends until
            // something sends on it.
            val channel = Channel<Boolean>()
            withContext(Dispatchers.Main) {
                val callback = QuickPhoneInfoCallback(channel)
                val config = authnHelper.buildRequestParams(callback)
                config.a("SDKRequestCode", 1)
                TaskExecutor.executeOnPool(
                    PhoneInfoRequestTask(
                        authnHelper, authnHelper.context, config,
                        config, "YOUR_APP_ID", "YOUR_APP_KEY", callback
                    )
                )
            }
            reqSuccess = channel.receive()
        }
        return reqSuccess
    }

    fun jumpToSimpleLogin() {
        Logger.e("PrepareLoginActivity", "jumpToSimpleLogin")
        startTargetActivity(SimpleLoginActivity::class.java)
    }

    private fun jumpToQuickLogin() {
        Logger.e("PrepareLoginActivity", "jumpToQuickLogin")
        startTargetActivity(QuickLoginActivitySimple::class.java)
    }

    /**
     * Does nothing when dataAction is null. Otherwise it writes the result and code into
     * dataAction and dispatches it through callAction; clearing dataAction afterwards makes repeat
     * calls do nothing.
     */
    fun sendActionResult(result: ActionTransfer.ActionResult, code: Int) {
        dataAction?.apply {
            this.result = result
            this.code = code
            ActionTransfer.callAction(dataAction)
        }
        dataAction = null
    }

    /**
     * Passing true shows the cancel layout and hides firstLogin, and passing false does the
     * reverse; both cases hide the loading view.
     */
    fun setLoginPanelVisible(visibility: Boolean) {
        isShowPreLogin = !visibility
        firstLogin.visibility = if (visibility) View.GONE else View.VISIBLE
        cancelLoginLayout.visibility = if (visibility) View.VISIBLE else View.GONE
        loadingView.visibility = View.GONE
    }

    /**
     * A null target is ignored. Launching goes through runOnUiThread, so it is safe to call from
     * the background coroutine.
     */
    fun startTargetActivity(targetCls: Class<*>?) {
        if (targetCls == null) return
        if (!resumed) {
            pendingActivity = targetCls
        } else {
            runOnUiThread(PrepareLoginStartActivityRunnable(this, targetCls))
        }
    }

    /**
     * super is not called, so Back never closes this activity. In first-login mode, Back shows the
     * firstLogin panel if it is hidden and otherwise switches to the cancel layout. In manual
     * mode, Back does nothing here.
     */
    override fun onBackPressed() {
        Log.i("PrepareLoginActivity", "onBackPressed: isFirstLogin: $isFirstLogin  isShowPreLogin:  $isShowPreLogin")
        if (isFirstLogin) {
            if (!isShowPreLogin) {
                setLoginPanelVisible(false)
            } else {
                setLoginPanelVisible(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("PrepareLoginActivity", "onCreate")

        super.onCreate(savedInstanceState)

        // If the bundle is absent, isFirstLogin stays true and dataAction stays null, which leads
        // to the early exit below.
        val bundle = intent.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
        if (bundle != null) {
            dataAction = bundle.getParcelable(AppConstant.BS_SDK_ACTION_REQUEST)
            gameEntry = bundle.getParcelable("app")
            isFirstLogin = !bundle.getBoolean(AppConstant.BS_SDK_MANUAL_LOGIN)
        }
        // Both required extras are checked before any layout is set. If either is missing, the
        // step is reported with code 4, the activity finishes, and the return means no views,
        // receiver or coroutine are created.
        if (dataAction == null) {
            Log.i("PrepareLoginActivity", "在login页面因为da传空导致的登录失败")
            sendActionResult(ActionTransfer.ActionResult.ACTION_OK, 4)
            AnalyticsUtil.reportStep(
                2, 3, 2,
                dataAction, gameEntry, 4, "Action为空"
            )
            finish()
            return
        }
        if (gameEntry == null) {
            Log.i("PrepareLoginActivity", "在login页面因为app传空导致的登录失败")
            sendActionResult(ActionTransfer.ActionResult.ACTION_OK, 4)
            AnalyticsUtil.reportStep(
                2, 3, 2,
                dataAction, gameEntry, 4, "appInfo为空"
            )
            finish()
            return
        }
        // The lateinit views are assigned only after the early returns. A finish() inside onCreate
        // goes straight to onDestroy, which does not touch them.
        setContentView(R.layout.prepare_for_login)
        firstLogin = findViewById(R.id.ll_first_login)
        cancelLoginLayout = findViewById(R.id.ll_cancel_login)
        loadingView = findViewById(R.id.cl_login_loading)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        cancelLoginLayout.findViewById<View>(R.id.bs_button_cancel).setOnClickListener(PrepareLoginClickListener(this))
        cancelLoginLayout.findViewById<View>(R.id.bs_button_login_fail).setOnClickListener(PrepareLoginFailListener(this))
        firstLogin.findViewById<View>(R.id.bs_tv_login_state).setOnClickListener(PrepareLoginStateClickListener(this))
        // Only the first-login flow listens for the login broadcast; the manual flow shows a
        // dialog instead.
        if (isFirstLogin) {
            val loginFilter = IntentFilter("com.mivarex.gamesdkapp.login.ACTION_LOGIN")
            localBroadcastManager?.registerReceiver(loginReceiver, loginFilter)
            setLoginPanelVisible(false)
        } else {
            // In manual mode navigation must not be deferred, because onResume never sets resumed,
            // so resumed is set to true here.
            this.resumed = true
            val builder = AlertDialog.Builder(this)
            val contentView = LayoutInflater.from(this)
                .inflate(R.layout.bs_layout_login_load_bottom, null)
            val createDialog = builder.create()
            with(builder) {
                // The window is styled only after show(): it gets a transparent, unpadded decor,
                // is anchored at the bottom, and takes full screen width and content height.
                createDialog.show()
                createDialog.setupDialogWindow(false)
                createDialog.window!!.apply {
                    decorView.setBackgroundColor(Color.TRANSPARENT)
                    decorView.setPadding(0, 0, 0, 0)
                    setContentView(contentView)
                    this.setGravity(Gravity.BOTTOM)
                    this.setLayout(
                        this.context.resources.displayMetrics.widthPixels,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // Back cancels the dialog and triggers PrepareLoginCancelListener, but a touch
                // outside does not.
                createDialog.setCancelable(true)
                createDialog.setOnCancelListener(PrepareLoginCancelListener(this@PrepareLoginActivitySimple))
                createDialog.setCanceledOnTouchOutside(false)
                createDialog.let { loginDialog = it }
            }
        }
        // TextUtils.isEmpty also treats null as empty, so a device without that identifier goes
        // straight to simple login without any network calls.
        if (TextUtils.isEmpty(DeviceUtils.getImei3())) {
            jumpToSimpleLogin()
        } else {
            // Choose quick or simple login; fall back to simple login after 4 seconds
            runJob = GlobalScope.launch {
                // Both requests start at once. For example, if the config returns true at 1 s and
                // the phone info returns true at 2 s, the quick login screen opens. If the config
                // returns false, simple login opens without waiting for the phone info. If the
                // phone info never answers, the block times out at 4 s.
                val reqResult = withTimeoutOrNull(4000) {
                    val newConfigOpen = async(Dispatchers.IO) {
                        getNetOpenConfig()
                    }
                    val quickPhonePrepare = async(Dispatchers.IO) {
                        getQuickPhoneInfo()
                    }
                    if (!newConfigOpen.await()) {
                        if (isActive) {
                            Logger.e("PrepareLoginActivity", "run over")
                            jumpToSimpleLogin()
                        } else {
                            Logger.e("PrepareLoginActivity", "default")
                        }
                    } else {
                        if (quickPhonePrepare.await()) {
                            Logger.e("PrepareLoginActivity", "quickPhonePrepare value true")
                            if (isActive) {
                                jumpToQuickLogin()
                            }
                        } else {
                            Logger.e("PrepareLoginActivity", "quickPhonePrepare value false")
                            if (isActive) {
                                jumpToSimpleLogin()
                            }
                        }
                    }
                    // Returning a non-null value on completion means a null reqResult can only
                    // mean a timeout.
                    this
                }
                if (reqResult == null) {
                    Logger.e("PrepareLoginActivity", "time out")
                    // The coroutine's scope is no longer active once onDestroy has cancelled
                    // runJob, so no navigation starts after the activity is destroyed.
                    if (this.isActive) {
                        jumpToSimpleLogin()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the pending requests and keeps the coroutine from launching a screen
        // for a destroyed activity.
        runJob?.apply {
            if (isActive) cancel()
        }
        localBroadcastManager?.unregisterReceiver(loginReceiver)
        loginDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 100 is handled here. Each permission is logged on its own line, and a
        // status that is neither granted nor denied is not logged.
        if (requestCode == 100) {
            for ((index, permission) in permissions.withIndex()) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    logDebugService("=== Permission Granted: ${permissions[index]}")
                } else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    logDebugService("=== Permission Denied: ${permissions[index]}")
                }
            }
            // Sent from a coroutine; the channel is conflated, so send returns at once even
            // when no receiver is waiting. Granted and denied results both send true.
            GlobalScope.launch {
                loginChannel.send(true)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * When the user returns while the loading view is still visible, it is swapped back to the
     * firstLogin panel; the cancel layout is left as it was.
     */
    override fun onResume() {
        super.onResume()
        if (loadingView.visibility == View.VISIBLE) {
            loadingView.visibility = View.GONE
            firstLogin.visibility = View.VISIBLE
        }
    }

}
