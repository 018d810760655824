/*
 * Builds the clickable legal-agreement text for the login screens and picks the document links
 * that go into it. Both span builders load a string resource and choose links by locale language
 * and by the channel's ServiceConfigCache entry. They then attach link spans at fixed character
 * offsets and make the TextView route taps to them. The offsets are tied to the exact text of each
 * resource in each language, so editing a translation means recounting them.
 */
package app.account.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import app.analytics.LinkSpan
import app.analytics.LinkSpanFactory
import app.analytics.dpToPx
import app.config.cache.ServiceConfigCache
import com.mivarex.gamesdkapp.R
import java.util.regex.Pattern

object AgreementSpanHelper {

    private val sInputFilterPattern = Pattern.compile("[^a-zA-Z0-9_\u4e00-\u9fa5]")

    @JvmStatic
    fun getAccountEulaUrl(context: Context): String {
        // Only the language code is checked: any code ending in "en" gets the en_US document, and
        // every other language, for example "fr" or "zh", gets the zh_CN one.
        val language = context.resources.configuration.locale.language
        return if (language.endsWith("en")) {
            "https://legal.example/res/doc/eula_account.html?region=default&lang=en_US"
        } else {
            "https://legal.example/res/doc/eula_account.html?region=default&lang=zh_CN"
        }
    }

    @JvmStatic
    fun getAccountPrivacyUrl(context: Context): String {
        // Same language rule as the EULA link.
        val language = context.resources.configuration.locale.language
        return if (language.endsWith("en")) {
            "https://legal.example/res/doc/privacy_account.html?region=default&lang=en_US"
        } else {
            "https://legal.example/res/doc/privacy_account.html?region=default&lang=zh_CN"
        }
    }

    @JvmStatic
    fun applyAgreementLinks(activity: Activity, channel: String?, textView: TextView) {
        // Offsets below index into this text, which must be at least as long as the largest end
        // offset in the chosen branch, or setSpan throws IndexOutOfBoundsException.
        val spannableString = SpannableString(activity.getString(R.string.login_agreement_new))

        val accountPrivacyUrl = getAccountEulaUrl(activity)
        val accountEulaUrl = getAccountPrivacyUrl(activity)
        // The channel's cached config may replace the default data-sharing link; a missing config
        // or an empty value keeps the default.
        val serviceSystemConfigInfo = ServiceConfigCache.InstanceHolder.instance.getConfig(channel)
        var dataShareProtocolUrl = "https://legal.example/res/doc/privacy_gameservices_share.html?region=cn&lang=zh_CN"
        if (serviceSystemConfigInfo != null) {
            if (!TextUtils.isEmpty(serviceSystemConfigInfo.dataShareProtocol)) {
                dataShareProtocolUrl = serviceSystemConfigInfo.dataShareProtocol
            }
        }
        // Looked up for every call, though only the non-English branch attaches it.
        val childPrivacyProtocolUrl = getChildPrivacyUrl(channel)
        val language = activity.resources.configuration.locale.language
        // English text gets four links and other languages six; end offsets are exclusive, so 45
        // to 60 marks 15 characters.
        if (language.endsWith("en")) {
            with(LinkSpanFactory) {
                spannableString.setSpan(createLinkSpan(activity, accountPrivacyUrl), 45, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, accountEulaUrl), 64, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, "https://legal.example/res/doc/eula_game.html?lang=zh_CN&region=cn"), 102, 116, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, "https://legal.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN"), 121, 135, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            with(LinkSpanFactory) {
                spannableString.setSpan(createLinkSpan(activity, accountPrivacyUrl), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, accountEulaUrl), 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, "https://legal.example/res/doc/eula_game.html?lang=zh_CN&region=cn"), 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, "https://legal.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN"), 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // This range and the next meet at 56 without overlapping because each end is
                // exclusive.
                spannableString.setSpan(createLinkSpan(activity, dataShareProtocolUrl), 45, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(createLinkSpan(activity, childPrivacyProtocolUrl), 56, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // LinkMovementMethod is what makes the spans respond to taps; the transparent highlight
        // keeps a pressed link from being painted over.
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun applyLinkSpans(activity: Activity, channel: String?, textView: TextView) {
        // Uses the login_agreement resource and builds LinkSpan directly instead of through
        // LinkSpanFactory; offsets are tied to this resource's text.
        val spannableString = SpannableString(activity.getString(R.string.login_agreement))

        val accountPrivacyUrl = getAccountEulaUrl(activity)
        val accountEulaUrl = getAccountPrivacyUrl(activity)
        val childPrivacyProtocolUrl = getChildPrivacyUrl(channel)
        val language = activity.resources.configuration.locale.language
        // English text gets two links; other languages get a third for the child privacy document.
        if (language.endsWith("en")) {
            spannableString.setSpan(LinkSpan(false, activity, accountPrivacyUrl, null), 54, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(LinkSpan(false, activity, accountEulaUrl, null), 73, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableString.setSpan(LinkSpan(false, activity, accountPrivacyUrl, null), 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(LinkSpan(false, activity, accountEulaUrl, null), 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(LinkSpan(false, activity, childPrivacyProtocolUrl, null), 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannableString
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Styles the range starting at v1 and running v2 characters, so v1 = 3 and v2 = 4 covers
     * indices 3 to 6. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, and size goes through dpToPx to become the pixel size.
     */
    fun applyColorSpan(textView: SpannableString, activity: Activity, v1: Int, v2: Int, c: String, size: Float, bold: Boolean = false) {
        // Only the colour span is inclusive at its start, so text inserted at v1 takes the colour
        // but not the size or bold.
        textView.setSpan(ForegroundColorSpan(Color.parseColor(c)), v1, v1 + v2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.setSpan(AbsoluteSizeSpan(dpToPx(activity, size)), v1, v1 + v2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            textView.setSpan(StyleSpan(Typeface.BOLD), v1, v1 + v2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns the channel's child privacy link from the cached config, or the built-in default
     * when no config exists or its value is empty.
     */
    fun getChildPrivacyUrl(channel: String?): String {
        var protocolUrl = "https://legal.example/res/doc/privacy_child.html?lang=zh_CN&region=cn"
        val serviceSystemConfigInfo = ServiceConfigCache.InstanceHolder.instance.getConfig(channel)
        if (serviceSystemConfigInfo != null) {
            if (!TextUtils.isEmpty(serviceSystemConfigInfo.childPrivacyProtocol)) {
                protocolUrl = serviceSystemConfigInfo.childPrivacyProtocol
            }
        }
        return protocolUrl
    }
}
