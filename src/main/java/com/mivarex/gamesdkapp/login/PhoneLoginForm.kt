package com.mivarex.gamesdkapp.login

import android.app.Activity
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.mivarex.gamesdkapp.R

// The phone form of activity_simple_login (number, SMS code or password, send button with its
// countdown), as SimpleLoginActivity and SVipSimpleLoginActivity both drive it.

/**
 * Shows the password row (and "forgot password") or the code row; the switch text names the other
 * mode.
 */
internal fun Activity.showPasswordRow(password: Boolean) {
    findViewById<View>(R.id.verificationCodeRL_code).visibility = if (password) View.GONE else View.VISIBLE
    findViewById<View>(R.id.ll_enter_pwd).visibility = if (password) View.VISIBLE else View.GONE
    findViewById<View>(R.id.btn_forgot_password).visibility = if (password) View.VISIBLE else View.GONE
    findViewById<TextView>(R.id.tv_other_login_way).setText(
        if (password) R.string.login_by_sms_code else R.string.login_by_password
    )
}

internal fun Activity.showSmsButton() {
    findViewById<View>(R.id.countdownHolderLL).visibility = View.GONE
    val send = findViewById<TextView>(R.id.reqSmsCodeTV)
    send.isEnabled = true
    send.setText(R.string.btn_req_sms)
}

internal fun Activity.disableSmsButton() {
    findViewById<TextView>(R.id.reqSmsCodeTV).isEnabled = false
}

internal fun Activity.stopSmsCountdown() {
    findViewById<CountdownView>(R.id.countdown).stop()
    showSmsButton()
}

internal fun Activity.clearNumbers() {
    findViewById<EditText>(R.id.numbersET).setText("")
}

internal fun Activity.setClearButtonShown(shown: Boolean) {
    findViewById<View>(R.id.clearBtnIV).visibility = if (shown) View.VISIBLE else View.GONE
}

/** One field of the form: what it does on each change, on focus and on the keyboard's action. */
internal fun Activity.wireField(id: Int, watcher: TextWatcher, focus: View.OnFocusChangeListener,
                                action: TextView.OnEditorActionListener) {
    val field = findViewById<EditText>(id)
    field.addTextChangedListener(watcher)
    field.onFocusChangeListener = focus
    field.setOnEditorActionListener(action)
}
