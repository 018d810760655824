/*
 * Shows a full-screen privacy agreement with styled text and three tappable document links, then
 * passes the choice to agree or disagree listeners. The "channel" int from the launching intent
 * goes to both listeners. setupContent builds the whole layout, and it runs again only when a
 * configuration change brings a different orientation. The back key is swallowed, so the screen
 * cannot be dismissed without using one of the two buttons.
 */
package com.mivarex.gamesdkapp.activity

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.widget.TextView
import com.mivarex.gamesdkapp.R
import app.account.util.AgreementSpanHelper
import app.analytics.LinkSpan
import app.ui.actions.PrivacyConfirmClickListener
import app.ui.actions.PrivacyOptionClickListener
import app.util.SdkUtils

class BsPrivacyActivity : Activity() {

    val logTag = "BsPrivacyActivity"
    // The "channel" BsPrivacyLauncher starts this screen with for the login flow.
    val startMode = 1
    val orientationPortrait = Configuration.ORIENTATION_PORTRAIT
    /**
     * Holds the orientation of the last inflated layout; setupContent overwrites this starting
     * value before it is ever compared.
     */
    var orientation = Configuration.ORIENTATION_LANDSCAPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SdkUtils.logDebugService(
            " ".plus(logTag).plus(" , onCreate ").plus(resources.configuration.orientation)
        )
        setupContent()
    }

    /**
     * This re-inflates the layout and rebinds every view and listener, so it is safe to call again
     * after a rotation without leaving stale views.
     */
    fun setupContent() {
        orientation = resources.configuration.orientation
        setContentView(R.layout.activity_bs_privacy)
        val privacyOptionsButton = findViewById<TextView>(R.id.disagree_privacy)
        val privacyButton = findViewById<TextView>(R.id.agree_privacy)
        val privacyContentBind = findViewById<TextView>(R.id.privacy)
        val privacyContent = getString(R.string.service_terms_conditions_detail)
        val privacyInfo = SpannableString(privacyContent)

        val back = "#000000"
        val grey = "#66000000"
        val black = "#CC000000"
        // The numbers are a start and a count into the string resource, so editing that text moves
        // every styled range out of place.
        AgreementSpanHelper.applyColorSpan(privacyInfo, this@BsPrivacyActivity, 0, 37, black, 16.7f)
        AgreementSpanHelper.applyColorSpan(privacyInfo, this@BsPrivacyActivity, 40, 25, grey, 15.2f)
        AgreementSpanHelper.applyColorSpan(privacyInfo, this@BsPrivacyActivity, 67, 67, back, 16.7f, true)
        AgreementSpanHelper.applyColorSpan(privacyInfo, this@BsPrivacyActivity, 135, 33, grey, 15.2f)
        AgreementSpanHelper.applyColorSpan(privacyInfo, this@BsPrivacyActivity, 168, 21, back, 16.7f, true)
        // The count is privacyContent.length - 191, which runs to the end; for 300 characters that
        // gives 109.
        AgreementSpanHelper.applyColorSpan(
            privacyInfo,
            this@BsPrivacyActivity,
            191,
            privacyContent.length - 191,
            black,
            16.7f
        )

        // Unlike the colour calls, setSpan takes start and end, so 213..219 covers six characters;
        // these offsets must also match the string.
        privacyInfo.setSpan(LinkSpan(true,
            this@BsPrivacyActivity,
            "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn", null) , 213, 219, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        privacyInfo.setSpan(LinkSpan(true,
            this@BsPrivacyActivity,
            "https://docs.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN", null), 220, 226, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyInfo.setSpan(LinkSpan(true,
            this@BsPrivacyActivity,
            "https://docs.example/res/doc/privacy_child.html?lang=zh_CN&region=cn", null), 255, 267, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        privacyContentBind.text = privacyInfo
        // LinkMovementMethod makes the link spans respond to taps, and the transparent highlight
        // hides the press colour.
        privacyContentBind.movementMethod = LinkMovementMethod.getInstance()
        privacyContentBind.highlightColor = Color.TRANSPARENT
        // A missing extra defaults to 0.
        val remote = intent.getIntExtra("channel", 0)

        privacyOptionsButton.setOnClickListener(
            PrivacyOptionClickListener(
                this,
                remote
            )
        )
        privacyButton.setOnClickListener(
            PrivacyConfirmClickListener(
                remote,
                this
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = newConfig.orientation
        // Other configuration changes, and changes that keep the same orientation, leave the
        // current layout alone.
        if (currentOrientation != orientation) {
            orientation = currentOrientation
            setupContent()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity stays open until a button is
        // pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_MODE = Activity.MODE_PRIVATE
    }
}
