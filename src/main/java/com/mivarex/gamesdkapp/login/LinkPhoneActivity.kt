/*
 * Acts as the view for a phone-linking flow. onCreate reads the caller's extras, wires listeners
 * onto its fields, buttons and countdown, each listener receiving this activity, and then starts
 * the presenter, which drives the screen through the LinkPhoneView callbacks below. Those
 * callbacks toggle the request-code button, the login button, the clear button and the countdown,
 * and show toasts. On success it sends two analytics events and, only when clientId and appPackage
 * are both non-empty, returns the tokens to the caller before finishing. A system-dialog receiver
 * is registered in onCreate and released in onDestroy.
 */
package com.mivarex.gamesdkapp.login

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.iwgang.countdownview.CountdownView

import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.LoginResult
import com.blankj.utilcode.util.ToastUtils

import app.di.DataRepositories
import app.login.CloseSystemDialogReceiver
import app.login.LinkPhoneBackClick
import app.login.LinkPhoneCancelClickListener
import app.login.LinkPhoneCodeWatcher
import app.login.LinkPhoneConfirmClickListener
import app.login.LinkPhoneCountdownFinish
import app.login.LinkPhoneCountdownRunnable
import app.login.LinkPhoneEditorActionListener
import app.login.LinkPhoneEditorActionListener2
import app.login.LinkPhoneFocusListener
import app.login.LinkPhoneFocusListener2
import app.login.LinkPhoneInputWatcher
import app.login.LinkPhoneLoginClick
import app.login.LinkPhonePresenter
import app.login.LoginView3
import app.login.LinkPhoneView
import app.util.SdkUtils

import org.json.JSONObject

class LinkPhoneActivity : AppCompatActivity(), LinkPhoneView {
  /**
   * Default prefix shown when showPrefix gets a null code.
   */
  val countryCode = 86
  var numberText = ""
  var codeText = ""
  /**
   * Assigned only through the presenter constructor in onCreate; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var presenter: LoginView3
  /**
   * Stays null until onCreate registers the receiver, so onDestroy unregisters only what was
   * registered.
   */
  private var closeSystemDialogsIntentReceiver: CloseSystemDialogReceiver? = null
  /**
   * Set to -1 when the caller passed no platform extra; copied into the result and into the second
   * analytics event.
   */
  var platform = -1
  var unionId = ""
  /**
   * Left null when the extra is missing; together with appPackage it decides whether
   * onLoginSuccess sets a result.
   */
  private var clientId: String? = ""
  private var appPackage: String? = ""
  var bsChannel = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Log.i("LinkPhoneActivity", "onCreate")
    val repository = DataRepositories.getAccountRepository(this.applicationContext)
    // 构造时由 presenter 自行注册到本页面
    LinkPhonePresenter(
      this,
      repository
    )
    val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    closeSystemDialogsIntentReceiver = CloseSystemDialogReceiver(this)
    // Registered here and unregistered in onDestroy; skipping the unregister would leak the
    // receiver.
    registerReceiver(closeSystemDialogsIntentReceiver, filter)
    platform = this.intent.getIntExtra("platform", -1)
    unionId = this.intent.getStringExtra("unionId") ?: ""
    clientId = this.intent.getStringExtra("clientId")
    this.appPackage = this.intent.getStringExtra("appPackage")
    this.intent.getStringExtra("scope")
    this.intent.getStringExtra("state")
    this.intent.getStringExtra("redirect_uri")
    bsChannel = this.intent.getStringExtra("bsChannel") ?: ""
    // The layout must be set before the findViewById calls below, which would otherwise return
    // null and throw on the listener setters.
    setContentView(2131427362)

    // The framework action bar can be null, so the title is set only when one exists.
    actionBar?.setTitle(2131624143)
    // Touches outside the window do not finish the activity.
    setFinishOnTouchOutside(false)

    findViewById<TextView>(R.id.prefixTV).setOnClickListener(
      LinkPhoneBackClick(this)
    )

    findViewById<EditText>(R.id.numbersET).addTextChangedListener(
      LinkPhoneInputWatcher(this)
    )

    findViewById<EditText>(R.id.numbersET).setOnEditorActionListener(
      LinkPhoneEditorActionListener(this)
    )

    findViewById<EditText>(R.id.numbersET).setOnFocusChangeListener(
      LinkPhoneFocusListener2(this)
    )

    findViewById<EditText>(R.id.verificationCodeET).addTextChangedListener(
      LinkPhoneCodeWatcher(this)
    )

    findViewById<EditText>(R.id.verificationCodeET).setOnEditorActionListener(
      LinkPhoneEditorActionListener2(this)
    )

    findViewById<EditText>(R.id.verificationCodeET).setOnFocusChangeListener(
      LinkPhoneFocusListener(this)
    )

    findViewById<ImageView>(R.id.clearBtnIV).setOnClickListener(
      LinkPhoneCancelClickListener(this)
    )
    findViewById<TextView>(R.id.reqSmsCodeTV).setOnClickListener(
      LinkPhoneLoginClick(this)
    )
    findViewById<CountdownView>(R.id.countdown)
      .setOnCountdownEndListener(LinkPhoneCountdownFinish(this))
    findViewById<Button>(R.id.loginBtn).setOnClickListener(
      LinkPhoneConfirmClickListener(this)
    )
    // presenter is lateinit and is only set by the presenter constructor above, so this call must
    // stay after that constructor.
    presenter.start()
  }

  override fun onDestroy() {
    super.onDestroy()
    closeSystemDialogsIntentReceiver?.let {
      unregisterReceiver(it)
    }
  }

  /**
   * Back and up both call resetForm and then cancel on the presenter before the default handling
   * runs.
   */
  override fun onBackPressed() {
    presenter.resetForm()
    presenter.cancel()
    super.onBackPressed()
  }

  override fun onNavigateUp(): Boolean {
    presenter.resetForm()
    presenter.cancel()
    return super.onNavigateUp()
  }

  override fun clearNumbersInput() {
    findViewById<EditText>(R.id.numbersET).text.clear()
  }

  override fun showAuthError() {
    ToastUtils.showShort(
      2131624257
    )
  }

  override fun showServerError() {
    ToastUtils.showShort(getString(2131624423))
  }

  override fun showAccountError() {
    ToastUtils.showShort(2131624032)
  }

  /**
   * A null argument formats the default 86, so showPrefix(null) and showPrefix(86) give the same
   * text.
   */
  override fun showPrefix(countryCode: Int?) {
    findViewById<TextView>(R.id.prefixTV).text = SdkUtils.getFormattedString(
      2131624210,
      countryCode ?: this.countryCode
    )
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so clientId "abc" with appPackage null gives
   * false.
   */
  override fun hasClientAndPackage(): Boolean {
    return !TextUtils.isEmpty(this.clientId) && !TextUtils.isEmpty(this.appPackage)
  }

  /**
   * Hiding the countdown also re-enables the request-code button, so a new code can be asked for.
   */
  override fun hideCountdown() {
    findViewById<LinearLayout>(R.id.countdownHolderLL).visibility = View.GONE
    findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = true
  }

  override fun showCodeError() {
    ToastUtils.showShort(2131624033)
  }

  override fun showUnsupportedVersion() {
    Log.w("LinkPhoneActivity", "current version do NOT support")
  }

  override fun showNetworkError() {
    ToastUtils.showShort(2131624031)
  }

  /**
   * Differs from showDisabledReqVerificationCodeButton only in the enabled flag; both set the same
   * label.
   */
  override fun showNormalReqVerificationCodeButton() {
    Log.i("LinkPhoneActivity", "showNormalReqVerificationCodeButton")
    findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = true
    findViewById<TextView>(R.id.reqSmsCodeTV).text = getString(2131624010)
  }

  override fun onLoginSuccess(sharkId: String, accessToken: String, refreshToken: String, loginResult: LoginResult) {
    // Each event has its own try, so a failure in the first still lets the second be sent. The
    // package falls back to this app's packageName only when appPackage is null, not when it is
    // empty.
    try {
      val eventJson = JSONObject()
      eventJson.put("package", appPackage ?: packageName)
      eventJson.put("account", sharkId)
      eventJson.put("oauth", "false")
      eventJson.put("page", 4)
      BsEventAgent.getInstance(applicationContext).onEvent(1610000, eventJson.toString())
    } catch (e: Exception) {
      e.printStackTrace()
    }

    try {
      val eventJson = JSONObject()
      eventJson.put("page", 1)
      eventJson.put("type", platform)
      BsEventAgent.getInstance(applicationContext).onEvent(1610002, eventJson.toString())
    } catch (e: Exception) {
      e.printStackTrace()
    }


    // Without clientId and appPackage no result is set, so the caller receives RESULT_CANCELED
    // even though login succeeded.
    if (hasClientAndPackage()) {
      val intent = Intent()
      intent.putExtra("sharkId", sharkId)
      intent.putExtra("accessToken", accessToken)
      intent.putExtra("refreshToken", refreshToken)
      intent.putExtra("loginResult", loginResult)
      intent.putExtra("platform", platform)
      setResult(Activity.RESULT_OK, intent)
    }
    finish()
  }

  override fun postUiUpdate() {
    // runOnUiThread runs the countdown runnable at once when already on the UI thread and posts it
    // otherwise.
    runOnUiThread(LinkPhoneCountdownRunnable(this))
  }

  override fun showErrorMessage() {
    ToastUtils.showShort(getString(2131624425))
  }

  override fun onError(err: Int) {
    Log.i("LinkPhoneActivity", "err = $err")
    if (!TextUtils.isEmpty(appPackage)) {
    } else {
    }
  }

  override fun showCodeSent() {
    ToastUtils.showShort(2131624409)
  }

  override fun hideClearButton() {
    findViewById<ImageView>(R.id.clearBtnIV).visibility = View.GONE
  }

  override fun showMessage(msg: String) {
    // Empty messages are dropped rather than shown as a blank toast.
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showShort(msg)
    }
  }

  override fun showInputError() {
    ToastUtils.showShort(2131624123)
  }

  override fun showRequestFailed() {
    ToastUtils.showShort(2131624203)
  }

  override fun showDisabledReqVerificationCodeButton() {
    Log.i("LinkPhoneActivity", "showDisabledReqVerificationCodeButton")
    findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = false
    findViewById<TextView>(R.id.reqSmsCodeTV).text = getString(2131624010)
  }

  override fun showTokenError() {
    ToastUtils.showShort(2131624121)
  }

  override fun enableLoginButton() {
    findViewById<Button>(R.id.loginBtn).isEnabled = true
  }

  override fun disableLoginButton() {
    findViewById<Button>(R.id.loginBtn).isEnabled = false
  }

  public override fun showLoginFailed() {
    ToastUtils.showShort(2131624346)
  }

  public override fun showClearButton() {
    findViewById<ImageView>(R.id.clearBtnIV).visibility = View.VISIBLE
  }

  companion object {
    const val UNUSED_ZERO = 0
  }
}
