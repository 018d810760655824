/*
 * Bottom-sheet dialog asking the user to accept terms, with a message that carries two tappable
 * links and two buttons. onCreate binds the views and wires each button to a listener that
 * dismisses the dialog and then calls onNegative or onPositive. It also builds the linked text.
 * show widens the sheet to full width once it is shown.
 */
package app.privacy

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.account.util.AgreementSpanHelper
import app.analytics.LinkSpan
import com.mivarex.gamesdkapp.major.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrivacyDialog(private val mContext:Context,val onNegative:() -> Unit,val onPositive:()->Unit):
    BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme) {

    var messageView:TextView?=null
    var negativeButton : TextView?=null
    var positiveButton:TextView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_privacy)
        messageView = findViewById(R.id.message)
        negativeButton = findViewById(R.id.negative_button)
        positiveButton = findViewById(R.id.positive_button)
        negativeButton?.setOnClickListener(NegativeClickListener(this))
        positiveButton?.setOnClickListener(PositiveClickListener(this))


        // Span offsets are fixed character positions inside this string resource, so they must
        // match the translated text. An end beyond the string length makes setSpan throw. The
        // context must be an Activity, or the casts below fail.
        val privacyText = SpannableString(mContext.resources.getString(R.string.agrement_tips_3))
        val eulaUrl = AgreementSpanHelper.getAccountEulaUrl(mContext)
        val privacyUrl = AgreementSpanHelper.getAccountPrivacyUrl(mContext)
        val language = (mContext as Activity).resources.configuration.locale.language
        // Example: language "en" takes the first pair of ranges, while any code that does not end
        // in en, such as zh, takes the second.
        if (language.endsWith("en")) {
            privacyText.setSpan(LinkSpan(false, mContext as Activity, eulaUrl, null), 39, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyText.setSpan(LinkSpan(false, mContext as Activity, privacyUrl, null), 58, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            privacyText.setSpan(LinkSpan(false, mContext as Activity, eulaUrl, null), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            privacyText.setSpan(LinkSpan(false, mContext as Activity, privacyUrl, null), 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        messageView?.text = privacyText
        // Without LinkMovementMethod, clickable spans in the text do not react to taps. The
        // transparent highlight hides the selection color on a tapped link.
        messageView?.movementMethod = LinkMovementMethod.getInstance()
        messageView?.highlightColor = Color.TRANSPARENT


    }

    override fun show() {
        super.show()
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Attributes are reassigned after super.show so that the window applies the new width and
        // height.
        window?.attributes =params
    }
}
