/*
 * A clickable text span that opens its URL either in an external browser or in the in-app web
 * activity. The link is drawn without an underline, in the given color or else the theme color.
 */
package app.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.annotation.ColorRes
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.innerweb.InnerWebActivity

class LinkSpan(
	private val openInBrowser: Boolean,
	private val activity: Activity,
	private val url: String,
	@ColorRes private val colorRes: Int?,
) : ClickableSpan() {
	override fun onClick(widget: View) {
		if (openInBrowser) {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = Uri.parse(url)
			try {
				// If no app can handle the URL, the click is only logged.
				activity.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				e.printStackTrace()
				Log.e("DisplayUtils", "no available browser")
			}
		} else {
			val webViewInfo = WebViewInfo()
			webViewInfo.url = url
			// The in-app page is opened with its title hidden.
			webViewInfo.isShowTitle = false
			InnerWebActivity.start(activity, webViewInfo)
		}
	}

	override fun updateDrawState(ds: TextPaint) {
		super.updateDrawState(ds)
		ds.isUnderlineText = false
		// A null colorRes falls back to the theme color resource.
		if (colorRes == null) {
			ds.color = activity.resources.getColor(R.color.themeColor)
		} else {
			ds.color = activity.resources.getColor(colorRes)
		}
	}
}
