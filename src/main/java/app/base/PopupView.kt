/*
 * Base for floating overlay windows built on a FrameLayout. The init block runs initView, then
 * inflates the subclass layout into this view with a dark or light theme, calls onViewCreated and
 * obtains the WindowManager; if getLayoutId returns null, nothing is inflated and windowManager
 * stays null. createParams, initOverlayParams, showAt, initSquareParams and initFullScreenParams
 * each build a fresh windowParams that replaces the previous one, while dim edits whichever set is
 * current, so it must follow one of them. screenWidth and screenHeight write the real display size
 * into the shared screenSize point on every read.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.analytics.getScreenWidth
import app.analytics.isDarkMode
import com.mivarex.gamesdkapp.major.R
import kotlin.math.min

abstract class PopupView(context: Context) : FrameLayout(context) {

    /**
     * Set only when a layout is inflated; see the init block for what it refers to.
     */
    var mView: View? = null
    var mCallback: WindowEventListener? = null

    /**
     * Null until one of the builder methods runs; each of them replaces it with a new object.
     */
    var windowParams: WindowManager.LayoutParams? = null

    var windowManager: WindowManager? = null

    /**
     * Scratch point overwritten by every screenWidth or screenHeight read.
     */
    val screenSize: Point = Point()

    abstract fun getLayoutId(): Int?
    abstract fun initView()
    abstract fun onViewCreated(view: View)

    /**
     * Runs inside PopupView's constructor, so subclass properties with initializers are not yet
     * assigned when initView and onViewCreated run.
     */
    init {
        initView()
        getLayoutId()?.let {
            // Passing this as the root attaches the layout to this FrameLayout, and View.inflate
            // then returns the root, so mView is this popup and lookups on it search the inflated
            // children.
            mView = View.inflate(ContextThemeWrapper(context, if(isDarkMode(context.resources)) R.style.WindowNightThemeMajor else R.style.WindowLightThemeMajor), it, this)
            mView?.let { view -> onViewCreated(view) }
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
    }

    private fun getParamsType(): Int {
        // Overlay windows use TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT before
        // that.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
    }

    private fun getScreenPixelHeight(): Int {
        // Falls back to 0 when the display metrics cannot be reached.
        return context?.resources?.displayMetrics?.heightPixels ?: 0
    }

    private fun getScreenPixelWidth(): Int {
        return getScreenWidth(context)
    }

    /**
     * Defaults give a wrap-content window anchored at the bottom-start corner.
     */
    fun createParams(width: Int = WindowManager.LayoutParams.WRAP_CONTENT, height: Int = WindowManager.LayoutParams.WRAP_CONTENT, gravity: Int = Gravity.START or Gravity.BOTTOM) {
        windowParams = WindowManager.LayoutParams()
        windowParams?.type = getParamsType()
        windowParams?.format = PixelFormat.RGBA_8888
        windowParams?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        windowParams?.gravity = gravity
        windowParams?.height = height
        windowParams?.width = width
    }

    /**
     * Only changes VISIBLE to GONE; it does not call onHidden.
     */
    fun hide() {
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.GONE
        }
    }

    open fun onHidden() {

    }

    /**
     * Only changes GONE to VISIBLE, so a view that is INVISIBLE stays hidden.
     */
    open fun show() {
        if (this.visibility == View.GONE) {
            this.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the flags set by a builder instead of adding to them, and does nothing while
     * windowParams is null.
     */
    fun dim() {
        windowParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowParams?.dimAmount = 0.6F
    }

    fun initOverlayParams() {
        windowParams = WindowManager.LayoutParams()
        windowParams?.type = getParamsType()
        windowParams?.format = PixelFormat.RGBA_8888
        // FLAG_NOT_FOCUSABLE keeps key input away from this window.
        windowParams?.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        windowParams?.gravity = Gravity.START or Gravity.TOP
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams?.width = WindowManager.LayoutParams.FILL_PARENT
    }

    /**
     * Only builds params; x and y are offsets from the edges named by gravity, e.g. (100, 200)
     * with START|TOP puts the window 100 px from the left and 200 px from the top.
     */
    fun showAt(startPoint: Point, gravity: Int = Gravity.START or Gravity.TOP) {
        windowParams = WindowManager.LayoutParams()
        windowParams?.type = getParamsType()
        windowParams?.format = PixelFormat.RGBA_8888
        windowParams?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        windowParams?.gravity = gravity
        windowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams?.x = startPoint.x
        windowParams?.y = startPoint.y
    }

    fun initSquareParams() {
        // The side is the shorter screen dimension, e.g. 1080 for a 1080x2340 display.
        val length = min(getScreenPixelWidth(), getScreenPixelHeight())
        Log.d("init", "length:$length")
        windowParams = WindowManager.LayoutParams()
        windowParams?.type = getParamsType()
        windowParams?.format = PixelFormat.RGBA_8888
        windowParams?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        windowParams?.gravity = Gravity.START or Gravity.BOTTOM
        windowParams?.height = length
        windowParams?.width = length
        windowParams?.x = 0
        windowParams?.y = 0
    }

    fun initFullScreenParams() {
        windowParams = WindowManager.LayoutParams()
        windowParams?.type = getParamsType()
        windowParams?.format = PixelFormat.RGBA_8888
        windowParams?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        windowParams?.gravity = Gravity.START or Gravity.TOP
        windowParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
    }

    fun isPortrait(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun setWindowEventCallback(callback: WindowEventListener) {
        this.mCallback = callback
    }

    /**
     * Real display height, including system bars.
     */
    val screenHeight: Int
        get() {
            windowManager?.defaultDisplay?.getRealSize(screenSize)
            return screenSize.y
        }

    val screenWidth: Int
        get() {
            windowManager?.defaultDisplay?.getRealSize(screenSize)
            // If this global setting is non-zero or the device is in portrait, the full real width
            // is returned; otherwise the navigation bar height is subtracted, e.g. 2340 - 126 =
            // 2214.
            val forceCancelNavigationBar = Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
            return if (forceCancelNavigationBar || isPortrait()) {
                screenSize.x
            } else {
                val resources = context.resources
                // getIdentifier returns 0 when the dimension does not exist, which the check below
                // turns into a height of 0.
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val height = if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else 0
                screenSize.x - height
            }
        }
}
