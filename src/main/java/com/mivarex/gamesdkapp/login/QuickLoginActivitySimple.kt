/*
 * Runs the one-key login screen: it inflates a custom view, describes the SDK's auth page with
 * AuthPageConfigBuilder, and sends a LoginAuthTask through NetworkExecutor whose result goes to
 * QuickLoginResultCallback. initContentView calls setupOneKeyView once, and onFlowFinished shows
 * loading and calls it again with the same lazily inflated authV. loginPending, loadingDialog and
 * authnHelper are shared across these steps: a request sets loginPending, while onAuthStarted and
 * finish clear it and reset the helper. isAgreementAccepted reads the agreement check box on the
 * SDK's own auth activity by reflection, so login can be blocked until the box is ticked.
 */
package com.mivarex.gamesdkapp.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.blankj.utilcode.util.ToastUtils
import com.cmic.sso.sdk.view.LoginAuthActivity

import app.analytics.AnalyticsUtil
import app.login.QuickLoginOtherNumberListener
import app.login.QuickLoginResultCallback
import app.login.QuickLoginSwitchListener
import app.login.QuickLoginToSimpleRunnable
import app.account.util.AgreementSpanHelper
import app.sso.auth.sdk.core.LoginAuthTask
import app.config.ResourceUtils
import app.config.SdkConfigManager
import app.sso.auth.sdk.status.AuthStatusHelper
import app.auth.ui.AuthPageConfig
import app.auth.ui.AuthPageListener
import app.sso.auth.sdk.util.NetworkExecutor
import app.sso.auth.sdk.util.NetworkUtils
import app.sso.auth.sdk.util.OperatorInfo

import java.lang.reflect.Field
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

/**
 * Extends ThirdLoginActivity and fills its hooks for the one-key flow; hooks that only report
 * analytics or dismiss dialogs are the ones with real bodies.
 */
class QuickLoginActivitySimple : ThirdLoginActivity() {
    companion object {
        const val SUCCESS_CODE = 0
    }

    /**
     * Set to true right before each request is sent in setupOneKeyView, and set to false in
     * onAuthStarted and finish.
     */
    var loginPending = true

    /**
     * Set to true only in the auth page listener's onLoginFailure, when it builds the loading
     * dialog; nothing shown here sets it back to false.
     */
    var loadingShown = false

    /**
     * Created by the auth page listener; hideLoadingView and finish dismiss it and drop the
     * reference.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Indexed by the parsed operator type in setupOneKeyView, which only reads indexes 1 to 3, so
     * the "unknown" entry at 0 is never shown.
     */
    private val operatorArray by lazy {
        arrayOf(
            getString(R.string.unknown),
            getString(R.string.mobile),
            getString(R.string.china_telecom),
            getString(R.string.unicom)
        )
    }

    /**
     * Owns the auth page config and builds the request params; onAuthStarted and finish call reset
     * on it.
     */
    val authnHelper by lazy {
        SdkConfigManager.getInstance(this)
    }

    /**
     * Built once on first use and reused by every later setupOneKeyView call, so its listeners and
     * operator text are set again on the same view each time.
     */
    val authV:View by lazy {
        val rlAuthViewContainer = RelativeLayout(this)
        rlAuthViewContainer.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // attachToRoot is false, so the container only supplies layout params for inflation and
        // the returned view is the layout's own root.
        layoutInflater.inflate(
            R.layout.activity_quick_login,
            rlAuthViewContainer,
            false
        )
    }

    override fun showUnsupportedVersion() {
        // No implementation
    }

    override fun showCountdown(seconds: Int?) {
        // No implementation
    }

    override fun showCodeError() {

    }

    override fun showLoginFailedDialog() {
        // No implementation
    }

    override fun showLoginUnavailable() {
        // No implementation
    }

    override fun showLoginCancelled() {
        // No implementation
    }

    override fun clearInput() {
        // No implementation
    }

    override fun hideKeyboard() {
        // No implementation
    }

    /**
     * Posting through runOnUiThread lets callers switch to the simple page from a non-UI thread.
     */
    fun showSimpleLoginPage() {
        runOnUiThread(QuickLoginToSimpleRunnable(this))
    }

    override fun onAccountSwitched() {
        // No implementation
    }

    override fun hideProgress() {
        // No implementation
    }

    override fun enableLoginButton() {
        // No implementation
    }

    override fun showClearButton() {
        // No implementation
    }

    override fun hideClearButton() {
        // No implementation
    }

    override fun showNormalSmsButton() {
        // No implementation
    }

    override fun clearNumberInput() {
        // No implementation
    }

    override fun onDismissed() {
        // No implementation
    }

    /**
     * Reports the shared one-key event with result 1; setPageType reports the same event id with
     * result 0.
     */
    override fun reportLoginSuccess() {
        AnalyticsUtil.reportSdkRecordForEntry(
            1710024L,
            hashMapOf("from" to "onekey_login","result" to 1),
            gameEntry
        )
    }

    override fun onLoginStarted() {
        // No implementation
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Here the argument is only sent as err_code with result 0; no page type is stored.
     */
    override fun setPageType(i: Int) {
        AnalyticsUtil.reportSdkRecordForEntry(
            1710024L,
            hashMapOf("from" to "onekey_login","result" to 0,"err_code" to i),
            gameEntry
        )
    }

    /**
     * The loading view is shown before the config is rebuilt and a new request is sent.
     */
    override fun onFlowFinished() {
        showLoading()
        setupOneKeyView()
    }

    /**
     * Clearing loginPending here and resetting the helper mirrors what finish does, without
     * closing the activity.
     */
    override fun onAuthStarted() {
        loginPending = false
        authnHelper.reset()
    }

    /**
     * setupOneKeyView must run before showThirdVendorsPanel because it is what assigns
     * thirdContentView.
     */
    override fun initContentView() {
        intent.putExtra("value_not_hide_navigation", true)
        setContentView(R.layout.activity_third_login)
        setupOneKeyView()
        showThirdVendorsPanel()

        AnalyticsUtil.reportSdkRecordForEntry(
            1710023L,
            hashMapOf("page_name" to "onekey_login"),
            gameEntry
        )
    }

    /**
     * Finds the first open LoginAuthActivity in WindowApplication.activities and reads its
     * declared field "o" by reflection. The value counts as accepted when there is no such
     * activity, when the field cannot be read, or when it is not a CompoundButton. Only a real,
     * unchecked CompoundButton returns false, and in that case a toast with the agreement hint is
     * shown.
     */
    override val isAgreementAccepted: Boolean get() {
        var checkBox :CompoundButton? = null

        // Reads the agreement check box of the SDK's auth page by reflection
        var localActivity: Activity? = null
        for (activity in WindowApplication.activities) {
            if (activity.javaClass.name.equals(LoginAuthActivity::class.java.name)) {
                localActivity = activity
                break
            }

        }
        // The loop above keeps the first open LoginAuthActivity; if none is in
        // WindowApplication.activities, there is no check box, which counts as accepted.
        var originalClazz: Class<*> = localActivity?.javaClass ?: return true
        // Walks from the concrete class up through its superclasses, stopping at the first class
        // that declares "o" or at Any.
        var captchaBoxField: Field? = null
        while (originalClazz !== Any::class.java) {
            try {
                captchaBoxField = originalClazz.getDeclaredField("o");
                break
            } catch (e: Exception) {
                originalClazz = originalClazz.superclass;
            }
        }
        captchaBoxField!!.setAccessible(true)
        var captchaBox: Any? = null
        try {
            // If reading fails, captchaBox stays null and the check below treats it as accepted.
            captchaBox = captchaBoxField.get(localActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (captchaBox is CompoundButton) {
            checkBox = captchaBox;
        }

        var checkBoxChecked = checkBox == null || checkBox.isChecked
        if (!checkBoxChecked) {
            ToastUtils.showShort(getString(R.string.login_sharkcb_agreement_cb_hint))
        }
        return checkBoxChecked
    }

    /**
     * Drops the dialog and clears the pending state before the base finish runs, so nothing
     * outlives the activity.
     */
    override fun finish() {
        loadingDialog?.dismiss()
        loadingDialog = null
        loginPending = false
        authnHelper.reset()
        super.finish()
    }

    /**
     * Fills the operator hint and button listeners on authV and builds the full auth page config.
     * It then marks the login as pending and submits the login request. Text sizes are divided by
     * the font scale so that the SDK's sizes stay about constant for the user.
     */
    @SuppressLint("SetTextI18n")
    fun setupOneKeyView() {
        val accountEulaText = getString(R.string.black_shark_service_agreement)
        val accountPrivacyText = getString(R.string.privacy_policy)

        // Check and set permission
        val helper = authnHelper
        // If any step throws, res holds only "errorDes"; the getString call below then throws
        // JSONException, so operator stays null.
        val res = JSONObject()
        try {
            val netReady = NetworkUtils.isNetworkReady(helper.context)
            AuthStatusHelper.getInstance().requestPermission(
                this,
                ResourceUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE),
                netReady
            )

            val operator = OperatorInfo.instance.getOperatorType(null)
            val netType = NetworkUtils.getNetworkType(this, netReady)

            res.put("operatortype", operator)
            res.put("networktype", netType.toString() + "")
        } catch (e: Exception) {
            try {
                res.put("errorDes", "发生未知错误")
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }

        var operator:String? = null
        try {
            // For example, operatortype "2" passes the 0 < type < 4 check and selects
            // operatorArray[2]; "0" or "7" leave operator null.
            val operatorType = Integer.parseInt(res.getString("operatortype"))
            Integer.parseInt(res.getString("networktype"))
            if (operatorType > 0 && operatorType < operatorArray.size) {
                operator = operatorArray[operatorType]
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        //拿到当前运营商，显示提示文案
        if (operator == null || operator.isEmpty())
            // With no operator name the text view is made invisible, so it keeps its space in the
            // layout.
            authV.findViewById<TextView>(R.id.tv_quick_operator).visibility = View.INVISIBLE
        else
            authV.findViewById<TextView>(R.id.tv_quick_operator).text = getString(R.string.third_login_operator_text, operator)

        //验证码登录
        authV.findViewById<TextView>(R.id.btn_login_by_code).setOnClickListener(QuickLoginOtherNumberListener(this));

        // The back arrow and the code-login button each get a listener that holds this activity.
        authV.findViewById<ImageView>(R.id.iv_arrow_back).setOnClickListener(QuickLoginSwitchListener(this))

        thirdContentView = authV

        // A null configuration or a font scale of 0 both fall back to 1.0, so the divisions below
        // never divide by zero.
        val configuration = getResources()?.getConfiguration()
        val density = if (configuration == null) {
            1.0f
        } else {
            configuration.fontScale
        };
        val scaledDensity = if (density == 0f) {
            1.0f
        } else {
            density
        };

        // A language code ending in "en" gives 1 and any other gives 20; the slogan is later
        // hidden with sloganVisible = false.
        val sloganTextSize = if (getResources().getConfiguration().locale.getLanguage().endsWith("en")) {
            1
        } else {
            20
        }
        val builder = AuthPageConfig.AuthPageConfigBuilder();
        builder.customView = authV
        builder.logoWidth = -1
        builder.statusBarColor = ContextCompat.getColor(this, (R.color.full_transparent_color))
        builder.lightStatusBar = true

        val phoneNumberColor = ContextCompat.getColor(this, R.color.third_login_text_333)
        builder.phoneTextColor = phoneNumberColor

        // For example, font scale 1.15 gives 30 / 1.15 = 26.08, which truncates to 26; the size
        // and bold flag are set only when the result is above 8.
        val phoneNumberSize = (30 / scaledDensity).toInt()
        if (phoneNumberSize > 8) {
            builder.phoneTextSize = phoneNumberSize
            builder.phoneTextBold = true
        }
        builder.logoMarginTop = 233
        builder.loginButtonBackground = "bg_bind_shark_btn"
        builder.titleMarginTop = 500
        builder.loginButtonWidth = 50
        builder.loginButtonHeight = 28
        builder.logoOffsetTop = 386
        val loginButtonText = getString(R.string.third_login)
        val loginBtnTextSize = (17 / scaledDensity).toInt()
        // Button text is used only if it is non-empty and not just whitespace or newlines, and
        // only then is loginButtonEnabled set to false.
        if (!TextUtils.isEmpty(loginButtonText) && !Pattern.compile("^\\s*\\n*$").matcher(
                loginButtonText
            ).matches()
        ) {
            builder.loginButtonText = loginButtonText
            builder.loginButtonEnabled = false
        }
        builder.loginButtonTextColor = Color.BLACK
        builder.loginButtonTextSize = loginBtnTextSize
        builder.loginButtonBold = true
        // The third format argument is a literal marker, so the contains check below fails if the
        // string resource does not place it.
        val operatorAgreementText =
            getString(R.string.login_sharkcb_quick_agreement_text, accountEulaText, accountPrivacyText, "\$\$运营商条款\$\$")
        val operatorAgreementTitle = "\$\$运营商条款\$\$";
        val accountEulaUrl = AgreementSpanHelper.getAccountEulaUrl(this);
        val accountPrivacyUrl = AgreementSpanHelper.getAccountPrivacyUrl(this);
        // Three agreement links are set: EULA and privacy with URLs, then the marker with a null
        // URL; the fourth slot is cleared.
        if (operatorAgreementText.contains(operatorAgreementTitle)) {
            builder.privacyText = operatorAgreementText
            builder.privacyName1 = accountEulaText
            builder.privacyUrl1 = accountEulaUrl
            builder.privacyName2 = accountPrivacyText
            builder.privacyUrl2 = accountPrivacyUrl
            builder.privacyName3 = operatorAgreementTitle
            builder.privacyUrl3 = null
            builder.privacyName4 = null
            builder.privacyUrl4 = null
        }
        // At font scale 1.3, for example, 13 / 1.3 = 10, and the button's 17 / 1.3 truncates to
        // 13.
        val size = (13 / scaledDensity).toInt()
        val color1 = ContextCompat.getColor(this, R.color.third_login_text_cc)
        val color2 = ContextCompat.getColor(this, R.color.third_login_link)
        builder.privacyTextSize = size
        builder.privacyTextColor = color1
        builder.privacyLinkColor = color2
        builder.privacyCenter = true
        builder.privacyTextBold = false
        builder.checkedImage = "sharkgc_icon_checked"
        builder.uncheckedImage = "sharkgc_icon_unchecked"
        builder.checkboxMarginLeft = 16
        builder.checkboxMarginTop = 16
        builder.sloganTextSize = sloganTextSize
        builder.sloganMarginTop = 0
        var loginPrivacyHint = getResources().getString(R.string.login_sharkcb_agreement_cb_hint)
        var useDefaultHint = true;
        // A non-empty hint of at most 100 characters is used with privacyHintEnabled false;
        // otherwise the fixed default string is used with privacyHintEnabled true.
        if (!TextUtils.isEmpty(loginPrivacyHint) && loginPrivacyHint.length <= 100) {
            useDefaultHint = false;
        }
        builder.privacyHintEnabled = useDefaultHint
        builder.privacyHint = if (useDefaultHint) "请勾选同意服务条款" else loginPrivacyHint
        builder.checkboxDefaultChecked = false
        builder.sloganVisible = false

        // Only these two callbacks are handled here; the login result itself reaches
        // QuickLoginResultCallback.
        builder.listener = object : AuthPageListener {
            override fun onLoginSuccess(paramContext: Context?, paramJSONObject: JSONObject?) {
                AnalyticsUtil.reportSdkRecordForEntry(
                    1710022L,
                    hashMapOf("icon_url" to "onekey"),
                    gameEntry
                )
            }

            // Builds and shows a centered loading dialog from the passed context and does nothing
            // if that context is null; the drawable override is applied only from API 26.
            override fun onLoginFailure(paramContext: Context?, paramJSONObject: JSONObject?) {
                loadingShown = true
                paramContext?.let { context ->
                    loadingDialog = Dialog(context, R.style.LMLoadingDialog)
                    loadingDialog!!.setContentView(R.layout.dialog_loading)
                    val pb:View = loadingDialog!!.findViewById(R.id.progress)
                    val progressBar = pb  as ProgressBar
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        (progressBar as ProgressBar).indeterminateDrawable =
                            AppCompatResources.getDrawable(this@QuickLoginActivitySimple, R.drawable.loading_progress_animation)
                    }
                    val window = loadingDialog!!.window
                    window?.setGravity(Gravity.CENTER)
                    loadingDialog!!.show()
                }
            }
        }
        // The config has to be stored on the helper before the request is built so that the auth
        // page uses it.
        authnHelper.authPageConfig = builder.build()
        loginPending = true

        // Starts the one-key login request
        val callback = QuickLoginResultCallback(this)
        val params = authnHelper.buildRequestParams(callback)
        // Marks the shared params with request code 1 before they are passed, twice, to
        // LoginAuthTask.
        params.a("SDKRequestCode", 1)
        // The task runs on NetworkExecutor, and the same callback instance used to build the
        // params receives its result.
        NetworkExecutor.execute(
            LoginAuthTask(
                authnHelper,
                authnHelper.context,
                params,
                params,
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                callback
            )
        )
    }
}
