/*
 * Runs a full-screen login screen for a game SDK request and picks one of several ways to sign in:
 * auto-login with a stored game account, authorization through an account app or its web flow,
 * exchange of a cached login result for a token, or hand-off to PrepareLoginActivitySimple for
 * manual login. onCreate reads the DataAction and SharkGameEntry from the intent, wires the
 * listeners and view-model observers, and loads saved accounts from encrypted files. It then shows
 * the history state, schedules MSG_AUTO_LOGIN after 3000 ms, or shows the login state. startLogin
 * chooses its path from the hasGameAppAccount, systemAccountLoggedIn and accountAppExist flags.
 * Auth answers arrive through onNickName or onLoginState, a MSG_CHECK_AUTH posted on each resume
 * treats a missing answer as failure, and deliverActionResult passes the outcome to the caller.
 */
package com.mivarex.gamesdkapp.login

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamecenter.base.constant.AppConstant
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamecenter.sdk.ui.ActionTransfer
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.ActionResult
import com.mivarex.gamecenter.sdk.ui.ActionTransfer.DataAction
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.DataException
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.login.model.ViewForLoginModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils as Logger
import app.analytics.NetworkUtils
import bsa.sdk.api.AuthCallback
import bsa.sdk.api.AuthClient
import bsa.sdk.api.BsaApiWeb
import oauth.sdk.config.LaunchConfig
import oauth.sdk.authcmd.AuthCmdRequest
import app.util.SdkUtils
import app.login2.AccountRegistry
import app.login.adapter.LoginInfoAdapter
import app.ui.binding.PrivacyDialogBinding
import app.core.game.login.AgreementConfirmClickListener
import app.login.EditModeCheckListener
import app.login.FileTimeComparator
import app.login.LoginResultCache
import app.login.LoginResultObserver
import app.login.UserProfileFetcher
import app.login.ViewForLoginAgreeClickListener
import app.login.ViewForLoginButtonAction
import app.login.ViewForLoginCheckedListener
import app.login.ViewForLoginClickListener
import app.login.ViewForLoginCloseListener
import app.login.ViewForLoginEditClickListener
import app.login.ViewForLoginObserver
import app.login.ViewForLoginResetClick
import app.login.ViewForLoginRetryClick
import app.login.ViewForLoginSubmitClickListener
import app.login.ViewForLoginTokenObserver
import app.account.util.AgreementSpanHelper
import app.login.model.handler.ModelNetworkErrorHandler
import app.login.model.handler.ModelResponseHandler
import app.analytics.AnalyticsUtil
import app.analytics.LinkSpanFactory
import app.di.DataRepositories
import app.net.http.DeviceInfo
import app.net.http.JsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.launch

class ViewForLogin : AppCompatActivity(), UserProfileFetcher.UserProfileCallback {
    /**
     * Message codes for MessageHandler. MSG_AUTO_LOGIN calls startLogin, and MSG_CHECK_AUTH checks
     * whether an auth request was answered.
     */
    val MSG_AUTO_LOGIN = 1001
    val MSG_CHECK_AUTH = 1002

    /**
     * View states for switchToState. They are only compared with == or in a when, never combined
     * as bit flags.
     */
    val STATE_SPALSH = 2
    val STATE_HIS_LOGIN = 4
    val STATE_LOGIN = 8
    val STATE_AGREEMENT = 16
    val STATE_WEB = 32

    /**
     * Values for loginMode, tested in handleResumeState. They share numbers with the state
     * constants: MODE_PLAIN equals STATE_SPALSH (2), MODE_HISTORY equals STATE_HIS_LOGIN (4) and
     * MODE_NORMAL equals STATE_LOGIN (8).
     */
    val MODE_PLAIN = 2
    val MODE_HISTORY = 4
    val MODE_NORMAL = 8

    /**
     * Bound to the main looper so MessageHandler can touch views. onDestroy removes both message
     * codes.
     */
    val handler = Handler(Looper.getMainLooper(), MessageHandler())
    var clientId: String? = ""
    var scope: String? = ""
    var redirectUri: String = ""
    var loginCode: String = ""
    /**
     * Set only through switchToState. adjustLayoutWidth and onBackPressed read it, and neither
     * handles the starting STATE_SPALSH value.
     */
    var currentState = STATE_SPALSH
    /**
     * Starts at 2, which equals MODE_PLAIN, so handleResumeState takes its plain branch until
     * refreshHistoryView sets MODE_HISTORY.
     */
    var loginMode = STATE_SPALSH
    /**
     * The caller's request. deliverActionResult writes the result and code into it and then sets
     * it to null, and loginReceiver can replace it with the action carried in the broadcast.
     */
    var dataAction: DataAction? = null
    var gameEntry: SharkGameEntry? = null
    lateinit var binding: PrivacyDialogBinding
    /**
     * Filled from the request bundle in onCreate, these flags choose the path in onCreate,
     * canAutoLogin and startLogin. hasGameAppAccount also becomes true on a history item click and
     * false in handleResumeState's history branch.
     */
    var hasGameAppAccount = false
    var accountAppExist = false
    var systemAccountLoggedIn = false
    var oauthState: String? = null
    var loadingDialog: Dialog? = null//用于转圈方式
    /**
     * Created on the first openPrepareLogin call, which is also the only time loginReceiver is
     * registered, so later calls do not register it again.
     */
    var localBroadcastManager: LocalBroadcastManager? = null
    var isReceiverRegistered = false
    /**
     * authRequested is set once the account-app request is sent, and authResultReceived is set by
     * either auth callback. Together with isResumed they let MSG_CHECK_AUTH spot a resume that
     * brought no answer.
     */
    var authRequested = false
    var authResultReceived = false
    /**
     * The getter is exposed to the JVM as isLoginResumed. The value is true only between onResume
     * and onPause.
     */
    @get:JvmName("isLoginResumed")
    var isResumed = false

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * historyAdapter shows accountMap's values. The adapter callbacks turn a list position back
     * into an entry through values.toList(), so they depend on the map keeping the insertion order
     * from loadHistoryAccounts.
     */
    var historyAdapter: LoginInfoAdapter? = null
    var accountMap: HashMap<String, LoginInfo>? = null

    lateinit var viewModel: ViewForLoginModel
    /**
     * Copied into the adapter's nickname and hsId in onCreate and in refreshHistoryView.
     */
    var historyFilter = ""
    var historySortKey = ""

    /**
     * Success callback from UserProfileFetcher. It marks the answer as received so MSG_CHECK_AUTH
     * will not report a failure, hides the login view and shows a loading dialog. It stores the
     * dialog in the field so onLoginState or onDestroy can close it, then signs in with the auth
     * code. gameEntry!! holds because onCreate returns early when gameEntry is null.
     */
    override fun onNickName(authCode: String) {
        SdkUtils.logInfoService("GameService.ViewForLogin@auth login success")
        authResultReceived = true
        AnalyticsUtil.reportStep(3, 2, 1, dataAction, gameEntry)
        AnalyticsUtil.reportStep(4, 2, 1, dataAction, gameEntry)
        binding.root.visibility = View.GONE
        // This local shadows the field until it is assigned to it below.
        val loadingDialog = Dialog(this, R.style.MyDialog)
        loadingDialog.setContentView(R.layout.loading_dialog)
        var window = loadingDialog.window
        window?.setGravity(Gravity.CENTER)
        SdkUtils.setupDialogWindow(loadingDialog, false)
        this.loadingDialog = loadingDialog
        loadingDialog.show()

        viewModel.sdkLogin(authCode, gameEntry!!, 5, loginCode, false)
    }

    /**
     * Failure callback. With silent true it only restores the view and closes the dialog. With
     * silent false, as MSG_CHECK_AUTH calls it, it also resets the state, shows a toast and opens
     * manual login.
     */
    override fun onLoginState(silent: Boolean) {
        SdkUtils.logInfoService("GameService.ViewForLogin@auth login fail")
        authResultReceived = true
        AnalyticsUtil.reportStep(
            3,
            2,
            2, dataAction, gameEntry, 1, "三方登录授权失败"
        )
        if (!silent) {
            showInitialState()
            ToastUtils.showShort(
                "自动登录失败，请手动登录。异常信息: 三方登录授权失败"
            )
            openPrepareLogin()
        }
        binding.root.visibility = View.VISIBLE
        this.loadingDialog?.dismiss()
        this.loadingDialog = null
    }

    /**
     * A cached login result counts only when no account app exists. Example:
     * hasGameAppAccount=false, systemAccountLoggedIn=false, accountAppExist=true with a cache
     * gives false, while the same flags with accountAppExist=false give true.
     */
    fun canAutoLogin(): Boolean {
        return hasGameAppAccount || systemAccountLoggedIn || (!this.accountAppExist && LoginResultCache.hasCache())
    }

    inner class MessageHandler : Handler.Callback {
        /**
         * Returning false lets Handler's own handleMessage run afterwards, and for a plain Handler
         * that method does nothing.
         */
        override fun handleMessage(message: Message): Boolean {
            if (message.what == MSG_AUTO_LOGIN) {
                startLogin()
            } else if (message.what == MSG_CHECK_AUTH) {
                SdkUtils.logDebugService("GameService.ViewForLogin@check auth result")
                // Runs 1000 ms after each onResume. If this screen is in front, a request was sent
                // and neither callback has come, the request is handled as a non-silent failure.
                if (isResumed && authRequested && !authResultReceived) {
                    onLoginState(false)
                }
            } else {
                Log.i("GameService.ViewForLogin", "unknown command")
            }
            return false
        }
    }

    /**
     * Scans filesDir in the order given by FileTimeComparator, and keeps the unsorted order if the
     * sort throws. It reads only files whose path holds the token marker and this game's appId. It
     * returns a LinkedHashMap keyed by uid in that order, and a null or empty directory listing
     * gives an empty map.
     */
    fun loadHistoryAccounts(): HashMap<String, LoginInfo> {
        val map = linkedMapOf<String, LoginInfo>()
        val absolutePath = File(applicationContext.filesDir.path)
        if (absolutePath.exists() && absolutePath.isDirectory) {
            val listFiles = absolutePath.listFiles()
            if (listFiles?.isNotEmpty() == true) {
                val mutableList = listFiles.toMutableList()
                try {
                    mutableList.sortWith(FileTimeComparator())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mutableList.forEach { item ->
                    if (item.absolutePath.contains(".sharkgametokentype_")
                        && item.absolutePath.contains(gameEntry!!.appId)
                    ) {
                        // The whole file is read into one array sized from its length.
                        val file = RandomAccessFile(item, "r")
                        val byteArray = ByteArray(file.length().toInt())
                        file.read(byteArray)
                        file.close()
                        // Each file is decrypted with the key ServiceToken.saveToken writes it
                        // with, and the plaintext is split on "_____" into the device's OAID,
                        // LoginInfo JSON and at least one more field; "d_____{json}_____t" gives
                        // three parts.
                        val bytes = "sharkgamesdkaesk".toByteArray(Charsets.UTF_8)
                        val decryptResult = String(SdkUtils.aesEcbDecrypt(byteArray, bytes))
                        val split = decryptResult.split("_____")
                        // Content with fewer than three parts is deleted from disk, so later scans
                        // skip it.
                        if (split.size < 3) {
                            item.delete()
                        } else if (split[0] == DeviceInfo.getOaid(applicationContext)) {
                            val infoBean = JsonUtils.fromJson(split[1], LoginInfo::class.java)
                            // On duplicate uids the first file in sorted order wins.
                            if (!map.containsKey(infoBean.uid)) {
                                map[infoBean.uid] = infoBean
                            }
                        }
                    }
                }
            }
        }
        return map
    }

    /**
     * Gets the outcome of the manual login activity started by openPrepareLogin. It takes the
     * DataAction from the broadcast, forwards the result only when the extra is an ActionResult,
     * and finishes this screen either way. The code defaults to 1 when absent.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.mivarex.gamesdkapp.login.ACTION_LOGIN") {
                val actionResult = intent?.getSerializableExtra("mivarex_login_result")
                    ?: null
                val code = intent?.getIntExtra("mivarex_login_code", 1) ?: null
                dataAction =
                    intent?.getParcelableExtra<DataAction>("mivarex_login_deal_action") ?: null
                Log.i(
                    "GameService.ViewForLogin",
                    "onReceive: actionResult $actionResult code $code"
                )
                if (actionResult != null && code != null && actionResult is ActionResult) {
                    deliverActionResult(actionResult, code)
                }
                finish()
            }
        }
    }

    /**
     * HIS_LOGIN shows bottomLayout, and each other state shows its own section. Every other
     * section listed is hidden. Any other value changes no visibility but still becomes
     * currentState, and rootLayout and recyclerView are not touched here.
     */
    fun switchToState(stateName: Int) {
        if (stateName == STATE_HIS_LOGIN) {
            binding.footerLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
            binding.buttonsBinding.root.visibility = View.GONE
            binding.checkBoxBinding.root.visibility = View.GONE
            binding.webPrivacyBinding.root.visibility = View.GONE
        } else if (stateName == STATE_LOGIN) {
            binding.checkBoxBinding.root.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            binding.buttonsBinding.root.visibility = View.GONE
            binding.webPrivacyBinding.root.visibility = View.GONE
        } else if (stateName == STATE_AGREEMENT) {
            binding.buttonsBinding.root.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            binding.checkBoxBinding.root.visibility = View.GONE
            binding.webPrivacyBinding.root.visibility = View.GONE
        } else if (stateName == STATE_WEB) {
            binding.webPrivacyBinding.root.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            binding.buttonsBinding.root.visibility = View.GONE
            binding.checkBoxBinding.root.visibility = View.GONE
        }
        // Must be stored before adjustLayoutWidth, which sizes the section for currentState.
        currentState = stateName

        // 根据当前状态调整宽度
        adjustLayoutWidth()
    }

    /**
     * refreshHistoryView calls this with true. The plain and normal modes start a login. History
     * mode shows the cached profile if there is one, and otherwise clears the cached login result
     * and falls back to the login state. Manual login is opened in both cases.
     */
    fun handleResumeState(isFirstStart: Boolean) {
        if (loginMode == MODE_PLAIN) {
            switchToState(STATE_HIS_LOGIN)
            if (isFirstStart) {
                startLogin()
            }
        } else if (loginMode == MODE_HISTORY) {
            switchToState(STATE_HIS_LOGIN)
            if (isFirstStart) {
                // Cleared so a later startLogin does not take the game-account path.
                hasGameAppAccount = false
                val pair = UserProfileFetcher.getUserProfile(WindowApplication.app)
                var isFindCacheLoginInfo = false
                if (pair != null) {
                    isFindCacheLoginInfo = true
                    viewModel.userInfoLiveData.postValue(Triple(pair.first, pair.second, null))
                }
                if(!isFindCacheLoginInfo){
                    LoginResultCache.writeCache(null)
                    switchToState(STATE_LOGIN)
                }
                openPrepareLogin()
            }
        } else if (loginMode == MODE_NORMAL) {
            switchToState(STATE_LOGIN)
            if (isFirstStart) {
                startLogin()
            }
        }
    }

    /**
     * Picks the history view when canAutoLogin allows it and the plain login view otherwise.
     */
    fun showInitialState() {
        if (canAutoLogin()) {
            switchToState(STATE_HIS_LOGIN)
        } else {
            switchToState(STATE_LOGIN)
        }
    }

    /**
     * Applies only in landscape, where the section for currentState gets
     * LinkSpanFactory.getMaxHeight() as its width. HIS_LOGIN sizes both bottomLayout and
     * rootLayout.
     */
    fun adjustLayoutWidth() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            when (currentState) {
                STATE_HIS_LOGIN -> {
                    binding.bottomLayout.layoutParams.width = LinkSpanFactory.getMaxHeight()
                    binding.rootLayout.layoutParams.width = LinkSpanFactory.getMaxHeight()
                }

                STATE_LOGIN -> {
                    binding.checkBoxBinding.root.layoutParams.width = LinkSpanFactory.getMaxHeight()
                }

                STATE_AGREEMENT -> {
                    binding.buttonsBinding.root.layoutParams.width = LinkSpanFactory.getMaxHeight()
                }

                STATE_WEB -> {
                    binding.webPrivacyBinding.root.layoutParams.width = LinkSpanFactory.getMaxHeight()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundleExtra = intent.getBundleExtra(AppConstant.BS_SDK_START_ACTION_DATA)
        if (bundleExtra != null) {
            dataAction =
                bundleExtra.getParcelable(AppConstant.BS_SDK_ACTION_REQUEST)
            gameEntry = bundleExtra.getParcelable("app")
        }
        if (dataAction == null) {
            SdkUtils.logInfoService("GameService.ViewForLogin@在自动登录页面因为da传空导致的登录失败")
            deliverActionResult(ActionResult.ACTION_OK, 4)
            finish()
            return
        }
        // Here dataAction is present, so the caller receives ACTION_OK with code 4 before the
        // screen closes. Later gameEntry!! uses depend on this return.
        if (gameEntry == null) {
            SdkUtils.logInfoService("GameService.ViewForLogin@在自动登录页面因为app传空导致的登录失败")
            deliverActionResult(ActionResult.ACTION_OK, 4)
            finish()
            return
        }
        // The bundle is given SharkGameEntry's class loader before any value is read, so
        // Parcelable values inside it can be unparcelled.
        dataAction?.bundle?.classLoader = SharkGameEntry::class.java.classLoader

        dataAction?.run {
            val typeAccount = bundle.getString("accountType")
            hasGameAppAccount = bundle.getBoolean("hasGameAppAccount")
            accountAppExist = bundle.getBoolean("accountAppExist")
            systemAccountLoggedIn = bundle.getBoolean("systemAccountLoggedIn")
            clientId = bundle.getString("clientId")
            val packageName = bundle.getString("appPackage")
            scope = bundle.getString("scope")
            oauthState = bundle.getString("state")
            redirectUri = bundle.getString("redirect_uri", "")
            loginCode = bundle.getString("loginCode", "")
        }
        // binding is set only from here on. The early returns above leave it uninitialized, which
        // is why onConfigurationChanged checks isInitialized.
        binding = DataBindingUtil.setContentView(this, R.layout.view_for_login)
        binding.lifecycleOwner = this
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding.subtitleView.setOnClickListener(ViewForLoginResetClick(this))
        binding.confirmButton.setOnClickListener(ViewForLoginSubmitClickListener(this))
        binding.footerText.setOnClickListener(ViewForLoginRetryClick(this))
        binding.checkBoxBinding.subtitleText.setOnClickListener(ViewForLoginAgreeClickListener(this))
        binding.buttonsBinding.secondButton.setOnClickListener(AgreementConfirmClickListener(this))
        binding.buttonsBinding.firstButton.setOnClickListener(ViewForLoginCloseListener(this))

        // switchToState has not run yet, so the agreement buttons are sized for landscape
        // directly.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.buttonsBinding.root.layoutParams.width = LinkSpanFactory.getMaxHeight()
        }

        binding.checkBoxBinding.agreeCheckBox.setOnCheckedChangeListener(ViewForLoginCheckedListener(this))
        AgreementSpanHelper.applyAgreementLinks(
            this,
            gameEntry?.appId,
            binding.checkBoxBinding.titleText
        )
        AgreementSpanHelper.applyAgreementLinks(this, gameEntry?.appId, binding.actionButtonText)

        binding.webPrivacyBinding.webLayout.setBtnActionListener(
            ViewForLoginButtonAction(
                this
            )
        )
        accountMap = loadHistoryAccounts()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        historyAdapter = LoginInfoAdapter(accountMap!!.values)
        historyAdapter?.run {
            nickname = historyFilter
            hsId = historySortKey
        }

        binding.recyclerView.adapter = historyAdapter
        SdkUtils.logDebugService("GameService.ViewForLogin , accountMap: ${accountMap}")
        historyAdapter?.run {
            // The position is mapped to a uid through the map's value order. The entry is then
            // removed from both the map and the stored token files before the list refreshes.
            onActionClick = { index ->
                SdkUtils.logInfoService("GameService.ViewForLogin , delete index: ${index}")
                val loginInfo = accountMap!!.values.toList()[index]
                accountMap!!.remove(loginInfo.uid)
                ServiceToken.deleteTokenByUid(this@ViewForLogin, loginInfo.uid)
                historyAdapter?.notifyDataSetChanged()
            }
            // Marks a game account so startLogin takes the game-account path, records the account
            // type of the chosen entry, and logs in with its uid.
            onItemClick = { index ->
                SdkUtils.logDebugService("GameService.ViewForLogin item click ${index}")
                val loginInfo = accountMap!!.values.toList()[index]
                hasGameAppAccount = true
                AccountRegistry.instance.updateAccountType(gameEntry!!.appId, loginInfo.accountType)
                startLogin(loginInfo.uid)
            }
        }

        binding.logoImage.setOnClickListener(ViewForLoginClickListener(this))
        binding.noticeCheckBox.setOnCheckedChangeListener(EditModeCheckListener(this))
        binding.iconImage.setOnClickListener(ViewForLoginEditClickListener(this))

        viewModel = ViewModelProvider(this).get(ViewForLoginModel::class.java)
        viewModel.userInfoLiveData.observe(this, ViewForLoginObserver(this))
        viewModel.loginResultLiveData.observe(this, LoginResultObserver(this))
        viewModel.authTokenLiveData.observe(this, ViewForLoginTokenObserver(this))

        // Example: hasGameAppAccount=false, systemAccountLoggedIn=true, accountAppExist=true shows
        // the history view with no timer. hasGameAppAccount=true instead schedules auto-login
        // after 3000 ms without calling switchToState, so currentState stays STATE_SPALSH until
        // something changes it.
        if (!hasGameAppAccount && (systemAccountLoggedIn && accountAppExist || LoginResultCache.hasCache())) {
            viewModel.loadUserInfo(gameEntry!!)
            switchToState(STATE_HIS_LOGIN)
        } else if (canAutoLogin()) {
            viewModel.loadUserInfo(gameEntry!!)
            handler.sendEmptyMessageDelayed(MSG_AUTO_LOGIN, 3000)
        } else {
            switchToState(STATE_LOGIN)
        }
    }

    /**
     * Clears the singleton listener that startLogin set and removes pending messages, so no
     * callback or handler message reaches this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBroadcastManager?.unregisterReceiver(loginReceiver)
        UserProfileFetcher.InstanceHolder.INSTANCE.listener = null
        handler.removeMessages(MSG_CHECK_AUTH)
        handler.removeMessages(MSG_AUTO_LOGIN)
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    /**
     * Any earlier check is dropped, so only one MSG_CHECK_AUTH is pending, 1000 ms after the
     * latest resume.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        handler.removeMessages(MSG_CHECK_AUTH)
        handler.sendMessageDelayed(handler.obtainMessage(MSG_CHECK_AUTH), 1000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (this::binding.isInitialized) {
            adjustLayoutWidth()
        }
    }

    /**
     * super is never called, so back never closes the screen here. WEB goes back to the history or
     * login view. LOGIN and HIS_LOGIN ignore back while rootLayout is visible and otherwise show
     * the agreement view, and other states ignore it.
     */
    override fun onBackPressed() {
        if (currentState == STATE_WEB) {
            if (canAutoLogin()) {
                switchToState(STATE_HIS_LOGIN)
            } else {
                switchToState(STATE_LOGIN)
            }
        } else if (currentState == STATE_LOGIN || currentState == STATE_HIS_LOGIN) {
            if (binding.rootLayout.visibility == View.VISIBLE) {
                return
            }
            switchToState(STATE_AGREEMENT)
        }
    }

    /**
     * Passes the same request, game and manual-login flag on to the manual login activity. The
     * result receiver is registered before the start so the broadcast reply is caught.
     */
    fun openPrepareLogin() {
        val intent = Intent(this, PrepareLoginActivitySimple::class.java)
        val bundle = Bundle()
        bundle.putParcelable(AppConstant.BS_SDK_ACTION_REQUEST, dataAction)
        bundle.putParcelable("app", gameEntry)
        bundle.putBoolean(AppConstant.BS_SDK_MANUAL_LOGIN, true)
        intent.putExtra(AppConstant.BS_SDK_START_ACTION_DATA, bundle)
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager?.registerReceiver(
                loginReceiver,
                IntentFilter("com.mivarex.gamesdkapp.login.ACTION_LOGIN")
            )
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Sends the result only when an action exists, then clears it, so a repeat call sends nothing
     * until dataAction is set again.
     */
    fun deliverActionResult(result: ActionResult, code: Int) {
        if (dataAction != null) {
            dataAction?.result = result
            dataAction?.code = code
            ActionTransfer.callAction(dataAction!!)
        }
        dataAction = null
    }

    /**
     * super.finish runs 300 ms later on the main handler. Each call posts its own delayed finish.
     */
    override fun finish() {
        handler.postDelayed({
            super.finish()
        }, 300)
    }

    /**
     * 重新加载历史账号并刷新列表
     */
    fun refreshHistoryView() {
        // With saved accounts the list replaces contentLayout and rootLayout is shown. With none
        // the list is hidden and the history-mode flow runs as a first start.
        accountMap = loadHistoryAccounts()
        if (accountMap!!.size != 0) {
            binding.contentLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            if (historyAdapter != null) {
                historyAdapter!!.nickname = historyFilter
                historyAdapter!!.hsId = historySortKey
            }
            historyAdapter?.run {
                loginInfos = accountMap!!.values
            }
            historyAdapter?.notifyDataSetChanged()
            binding.bottomLayout.visibility = View.GONE
            binding.rootLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.GONE
            loginMode = MODE_HISTORY
            handleResumeState(true)
        }
    }

    /**
     * Three paths. A game account logs in through the view model with the given uid. A logged-in
     * system account or an installed account app sends an OAuth request. Otherwise a cached login
     * result is exchanged for a token, or with no cache the manual login opens.
     */
    fun startLogin(uid: String = "") {
        if (hasGameAppAccount) {
            AnalyticsUtil.reportStep(2, 1, 1, dataAction, gameEntry)
            val entry = gameEntry!!
            val code = loginCode
            val action = dataAction
            val type = AccountRegistry.getAccountType(entry.appId)
            // With no network, an error with code 3 is posted as a login result so the observer
            // handles it like any failed login. The type ordinal defaults to 0 when no type is
            // stored.
            if (!NetworkUtils.isNetworkAvailable()) {
                viewModel.loginResultLiveData.postValue(
                    ViewForLoginModel.LoginUpdate(
                        Result.Error(DataException(3, "网络未连接")),
                        type?.ordinal ?: 0, true
                    )
                )
                return
            }
            // Values are copied into locals before the launch. The coroutine runs in
            // viewModelScope, so it is tied to the ViewModel and not to this call.
            viewModel.viewModelScope.launch {
                // 获取登陆信息
                viewModel.autoLogin(
                    entry,
                    type,
                    this@ViewForLogin,
                    code,
                    action!!,
                    uid
                )
            }
        } else if (systemAccountLoggedIn || accountAppExist) {
            AnalyticsUtil.reportStep(2, 2, 1, dataAction, gameEntry)
            //这里使用账号app登录,注册回调
            UserProfileFetcher.InstanceHolder.INSTANCE.listener = this
            val appId = clientId
            val redirectUri = redirectUri
            val scope = scope
            val state = oauthState
            val launchConfig = LaunchConfig()
            launchConfig.context = this
            launchConfig.callerName = appId
            // A null or empty clientId throws here before any request is sent.
            if (TextUtils.isEmpty(appId)) {
                throw IllegalArgumentException("appId can not be null")
            }

            // A missing account app leaves info null, which selects the web flow, while an
            // installed one selects AuthClient.
            var info: PackageInfo? = null
            try {
                info = launchConfig.context.packageManager.getPackageInfo(
                    "com.mivarex.bsaccount",
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
            }

            var helper: AuthCallback = if (info == null) {
                BsaApiWeb(launchConfig)
            } else {
                AuthClient(launchConfig.context, launchConfig.callerName, false)
            }

            // Stored on the singleton beside the listener for the auth flow.
            UserProfileFetcher.InstanceHolder.INSTANCE.helper = helper
            helper.handleUrl(appId)
            val request = AuthCmdRequest()
            request.scope = scope
            request.state = state
            request.redirectUri = redirectUri
            request.skipConfirm = true
            request.thirdVendors = "xiaomi,qq,wechat,weibo"
            request.allowTempLogin = false
            val bundle = Bundle()
            bundle.putInt(
                "_bsapi_authcmd_req_view_status",
                1
            )
            bundle.putString(
                "_bsapi_authcmd_req_must_bind_password",
                "_bsapi_authcmd_req_must_bind_passwordfalse"
            )
            bundle.putString(
                "_bsapi_authcmd_req_must_show_profile_init",
                "_bsapi_authcmd_req_must_show_profile_initfalse"
            )
            request.extras = bundle
            helper.handleRequest(request)
            // Set only after handleRequest returns. The next resume's MSG_CHECK_AUTH then watches
            // for an answer.
            authRequested = true
        } else {
            if (LoginResultCache.hasCache()) {
                AnalyticsUtil.reportStep(2, 2, 1, dataAction, gameEntry)
                val appId = clientId ?: ""
                val redirectUri = redirectUri ?: ""
                val scope = this.scope
                val state = oauthState
                val channel = gameEntry!!.sharkChannel ?: ""

                Logger.d("GameService.ViewForLoginModel", "auth")
                // Exchanges the cached sharkId and accessToken on the io scheduler and handles the
                // result on the main thread through the view model handlers with code 5. If
                // readCache returns null, nothing further happens.
                LoginResultCache.readCache()?.let {
                    val request = AuthTokenReq(appId, redirectUri, state, scope)
                    DataRepositories.getAccountRepository(WindowApplication.app)
                        .getAuthToken(channel, request, it.sharkId, it.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribe(
                            ModelResponseHandler(
                                viewModel, 5
                            ),
                            ModelNetworkErrorHandler(
                                viewModel, 5
                            )
                        )
                }
            } else {
                // No login path applies, so the matching view is shown and manual login opens.
                showInitialState()
                openPrepareLogin()
            }
        }
    }
}
