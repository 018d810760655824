/*
 * Builds link spans with in-app, theme-colored defaults, and computes the smaller of the screen
 * width and the real display height.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.style.ClickableSpan
import android.view.WindowManager
import androidx.annotation.ColorRes
import app.util.SdkUtils

object LinkSpanFactory {

	fun createLinkSpan(
		activity: Activity,
		url: String,
		@ColorRes colorRes: Int? = null,
		openInBrowser: Boolean = false,
	): ClickableSpan {
		return LinkSpan(openInBrowser, activity, url, colorRes)
	}

	@JvmStatic
	fun getMaxHeight(): Int {
		val displayWidth = SdkUtils.getScreenWidth()
		val windowManager = SdkUtils.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
		val realHeight = windowManager?.run {
			val point = Point()
			defaultDisplay.getRealSize(point)
			point.y
		} ?: -1
		// If no WindowManager is available, realHeight is -1 and so is the result. Otherwise a
		// screen 1080 wide and 2400 tall gives 1080.
		return displayWidth.coerceAtMost(realHeight)
	}
}
