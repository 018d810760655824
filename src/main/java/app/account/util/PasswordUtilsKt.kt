/*
 * Opens the password-reset page in BrowserActivity with a dark-mode flag taken from the current
 * night-mode setting. It also checks a candidate password against a length and character-mix rule
 * and logs the result.
 */
package app.account.util

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.util.Log
import com.mivarex.gamesdkapp.ui.BrowserActivity
import java.util.regex.Pattern

fun openPasswordReset(activity: Activity) {
    val nightMode = (activity.resources.configuration.uiMode
            and Configuration.UI_MODE_NIGHT_MASK)
    var isDarkMode = false
    when (nightMode) {
        Configuration.UI_MODE_NIGHT_NO -> ({ isDarkMode = false }).invoke()
        Configuration.UI_MODE_NIGHT_YES -> ({ isDarkMode = true }).invoke()
    }
    // isDarkMode is 1 only when night mode is YES; an undefined night mode keeps false and gives
    // 2.
    val url = "https://account.gamevendor.example/account/password/reset_page?type=app&isDarkMode=${if (isDarkMode) 1 else 2}"
    val intent = Intent(activity, BrowserActivity::class.java)
    intent.putExtra("url", url)
    activity.startActivity(intent)
}

fun validatePassword(pwd: String): Boolean {
    // Accepts 8 to 16 characters, rejecting all-digit, all-letter, or all-other input; "abc12345"
    // passes, "12345678" fails.
    val pass1 = "^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)])+$)^.{8,16}$"
    val result = Pattern.matches(pass1, pwd)
    Log.i("PwdUtils", "validatePwd ->  $result")
    return result
}
