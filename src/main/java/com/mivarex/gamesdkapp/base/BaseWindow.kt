package com.mivarex.gamesdkapp.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import app.base.WindowEventListener
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.util.checkNightMode
import com.mivarex.gamesdkapp.util.getNavigationBarHeight
import com.mivarex.gamesdkapp.util.isMiuiFullScreen
import com.mivarex.gamesdkapp.util.screenHeight
import com.mivarex.gamesdkapp.util.screenWidth

/**
 * 窗口基类
 */
abstract class BaseWindow(context: Context) : FrameLayout(context) {
    /**
     * Layout parameters for adding this view as a window; stays null until one of the builders
     * runs.
     */
    var windowParams: WindowManager.LayoutParams? = null
    /**
     * Set only in initLayout, after loadedView returns, so it is still null while loadedView runs
     * and stays null whenever layoutId() returns null; the screen size getters then leave mPoint
     * unchanged.
     */
    private var mWindowManager:WindowManager? = null
    var mCallback:WindowEventListener?=null
    /**
     * Output buffer for getRealSize, shared by both screen size getters, so each call overwrites
     * the previous result.
     */
    private val mPoint = Point()
    /**
     * View.inflate is given this as root and returns that root, so this ends up referring to the
     * window itself rather than the layout's top view.
     */
    var mView:View? = null
        protected set
    /**
     * Runs inside the superclass constructor, before a subclass's own property initializers, so
     * values a subclass sets in initWindow or loadedView can be reset by those initializers
     * afterwards.
     */
    init {
        initWindow()
        layoutId()?.let {
            initLayout(it)
        }
    }
    private fun initLayout(layout:Int){
        // The theme is chosen once, at inflation; later night-mode changes do not restyle the
        // inflated views.
        val theme = if (checkNightMode(resources)){
            R.style.WindowNightTheme
        }else{
            R.style.WindowLightTheme
        }
        mView = View.inflate(ContextThemeWrapper(context, theme),layout, this)
        mView?.let {
            loadedView(it)
        }
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    protected abstract  fun layoutId():Int?
    protected abstract fun initWindow()
    protected abstract fun loadedView(view: View)
    /**
     * Wrap-content window placed at startPoint relative to viewGravity; with the default start/top
     * gravity, x and y are offsets from the top-left corner. Being non-focusable, it lets key
     * events such as back go to the window underneath.
     */
    fun initWindow(startPoint: Point, viewGravity:Int = Gravity.START or Gravity.TOP){
        windowParams = WindowManager.LayoutParams()
        windowParams?.let{
            it.type = getParamsType()
            it.format = PixelFormat.RGBA_8888
            // 设置Window flag
            it.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            it.gravity = viewGravity
            it.height = LayoutParams.WRAP_CONTENT
            it.width = LayoutParams.WRAP_CONTENT
            it.x = startPoint.x
            it.y = startPoint.y
        }
    }
    /**
     * Full-screen window; FLAG_NOT_FOCUSABLE is left out so it can take key input.
     */
    fun initWindowMatch(){
        windowParams = WindowManager.LayoutParams()
        windowParams?.let{
            it.type = getParamsType()
            it.format = PixelFormat.RGBA_8888
            // 设置Window flag
            it.flags =  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            it.gravity = Gravity.START or Gravity.TOP
            it.height = LayoutParams.MATCH_PARENT
            it.width = LayoutParams.MATCH_PARENT
        }
    }
    /**
     * Sized window that defaults to wrap content at the bottom-left corner; also focusable.
     */
    fun initWindowSizeDynamic(windowWidth:Int = LayoutParams.WRAP_CONTENT, windowHeight: Int = LayoutParams.WRAP_CONTENT,windowGravity:Int = Gravity.START or Gravity.BOTTOM){
        windowParams = WindowManager.LayoutParams()
        windowParams?.let{
            it.type = getParamsType()
            it.format = PixelFormat.RGBA_8888
            // 设置Window flag
            it.flags =  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            it.gravity = windowGravity
            it.height = windowHeight
            it.width = windowWidth
        }
    }
    /**
     * Call after a builder, since it changes the current windowParams. It assigns flags rather
     * than adding to them, so only FLAG_DIM_BEHIND remains set.
     */
    fun initDarkBackground(){
        //背景暗化代码
        windowParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        windowParams?.dimAmount = 0.6f
    }
    fun initWindowByShort(){
        // The square side is the shorter screen dimension. For example, a 1080 x 2400 screen gives
        // a 1080 x 1080 window in either orientation, pinned to the bottom-left corner.
        val length = minOf(getScreenPixelWidth(),getScreenPixelHeight())
        Log.d("init","length:$length")
        windowParams = WindowManager.LayoutParams()
        windowParams?.let{
            it.type = getParamsType()
            it.format = PixelFormat.RGBA_8888
            // 设置Window flag
            it.flags =  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            it.gravity = Gravity.START or Gravity.BOTTOM
            it.height = length
            it.width = length
            it.x = 0
            it.y = 0
        }
    }
    /**
     * Full-width strip at the top with wrap-content height, non-focusable and flagged full screen.
     */
    fun initHorizontalMatch(){
        windowParams = WindowManager.LayoutParams()
        windowParams?.let{
            it.type = getParamsType()
            it.format = PixelFormat.RGBA_8888
            // 设置Window flag
            it.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_FULLSCREEN
            it.gravity = Gravity.START or Gravity.TOP
            it.height = LayoutParams.WRAP_CONTENT
            it.width = LayoutParams.MATCH_PARENT
        }
    }
    /**
     * These gravity setters do nothing while windowParams is null and keep the builder's x and y
     * offsets.
     */
    fun setCenter(){
        windowParams?.gravity = Gravity.CENTER
    }
    fun setBottom(){
        windowParams?.gravity = Gravity.BOTTOM
    }
    fun setCenterHorizontal(){
        windowParams?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }
    fun setBottomHorizontal(){
        windowParams?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
    fun setWindowEventCallback(callback:WindowEventListener){
        mCallback = callback
    }
    open fun destroy(){

    }
    /**
     * Only switches between GONE and VISIBLE; a view set to INVISIBLE stays so through show and
     * hide, and isVisible reports false for it.
     */
    open fun show(){
        if (visibility == View.GONE){
            visibility = View.VISIBLE
        }
    }
    fun hide(){
        if (visibility == View.VISIBLE){
            visibility = View.GONE
        }
    }
    fun isVisible():Boolean{
        return visibility == View.VISIBLE
    }
    fun getScreenWidth():Int{
        // The real size includes system bars. In landscape, when isMiuiFullScreen is false, the
        // navigation bar height is taken off the width: a real width of 2400 with a 120 bar gives
        // 2280. In portrait the full width is returned.
        mWindowManager?.defaultDisplay?.getRealSize(mPoint)
        return if (isMiuiFullScreen(context) || isPortrait()){
            mPoint.x
        }else{
            mPoint.x - getNavigationBarHeight(context)
        }
    }
    fun getScreenHeight():Int{
        // Returns the full real display height in both orientations, with no bar subtracted.
        mWindowManager?.defaultDisplay?.getRealSize(mPoint)
        return mPoint.y
    }
    private fun getScreenPixelWidth():Int{
        return screenWidth(context)
    }
    private fun getScreenPixelHeight():Int{
        return screenHeight(context)
    }
    fun isPortrait():Boolean{
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
    /**
     * From API 26 overlays must use TYPE_APPLICATION_OVERLAY, while older releases use
     * TYPE_SYSTEM_ALERT; both need the app's overlay permission.
     */
    private  fun getParamsType():Int{
        return  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
    }
}
