/*
 * Hosts a stack of detail pages inside one square overlay window. Pages find its SpaceLayout and
 * send numeric codes, which receiveCode turns into new pages, a cleared stack, or events forwarded
 * through mCallback. Setup happens through loadedView while the base constructor inflates the
 * layout.
 */
package com.mivarex.gamesdkapp.design

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseWindow
import com.mivarex.gamesdkapp.data.FeatureTitleInfo
import com.mivarex.gamesdkapp.data.WindowJumpInfo
import com.mivarex.gamesdkapp.ui.ActivityWindow
import com.mivarex.gamesdkapp.ui.AllGiftWindow
import com.mivarex.gamesdkapp.ui.AllSaleWindow
import com.mivarex.gamesdkapp.ui.BookGameWindow
import com.mivarex.gamesdkapp.ui.FeedBackWindow
import com.mivarex.gamesdkapp.ui.MineWindow
import com.mivarex.gamesdkapp.ui.MyGiftWindow
import com.mivarex.gamesdkapp.ui.PayHistoryWindow
import com.mivarex.gamesdkapp.ui.SaleReceivedWindow
import com.mivarex.gamesdkapp.ui.SpaceToastWindow

/**
 * 二级页面窗口
 */
class SpaceWindow(context: Context): BaseWindow(context) {
    private var mSpaceToastWindow: SpaceToastWindow? = null
    private var mSpace:SpaceLayout? = null
    init {
        // The base constructor already set mSpace in init(), but this class's null initializer
        // runs afterwards and clears it, so it is looked up again here.
        mSpace = mView?.findViewById(R.id.detail_space)
    }
    private var mFeedBackWindow: FeedBackWindow? = null

    override fun layoutId(): Int {
        return R.layout.window_space
    }

    override fun loadedView(view: View) {
        init()
    }

    private fun init(){
        mSpace = mView?.findViewById(R.id.detail_space)
        initWindowByShort()
        // Every code a page sends up reaches receiveCode through this callback.
        mSpace?.setCodeCallback{ code,content->
            receiveCode(code,content)
        }
    }
    private fun addDetailView(view: View){
        mSpace?.addDetailView(view)
    }
    fun addMineWindow(){
        val window = MineWindow(context)
        addDetailView(window)
    }
    /**
     * Counts pages in mSpace, skipping the toast view; returns 0 when mSpace is null.
     */
    fun getDetailCount():Int{
        var count = 0
        if (mSpace != null){
            for (index in 0 until mSpace!!.childCount){
                if (mSpace!!.getChildAt(index) !is SpaceToastWindow){
                    count++
                }
            }
        }
        return count
    }
    /**
     * One FeedBackWindow is kept and re-added on later calls, so the title and callback from its
     * first creation stay in effect.
     */
    fun addFeedbackWindow(title: String){
        if (mFeedBackWindow ==null){
            mFeedBackWindow = FeedBackWindow(context, title)
            mCallback?.let{
                mFeedBackWindow?.setWindowEventCallback(it)
            }
        }
        addDetailView(mFeedBackWindow!!)
    }
    /**
     * The window callback is passed on so this page's events reach the same listener.
     */
    fun addActivityWindow(title: String){
        val window = ActivityWindow(context,title)
        //jump the window event
        mCallback?.let{
            window.setWindowEventCallback(it)
        }
        addDetailView(window)
    }
    fun addAllGIftWindow(title: String){
        val window = AllGiftWindow(context,title)
        addDetailView(window)
    }
    fun addAllSaleWindow(){
        val window = AllSaleWindow(context)
        addDetailView(window)
    }
    private fun removeAllView(){
        mSpace?.removeAllViews()
    }
    /**
     * The toast view is created once, centred 200 px above the bottom. It is added only when it is
     * not showing, and its text is replaced on every call.
     */
    private fun addToast(content:String){
        if (mSpaceToastWindow == null){
            mSpaceToastWindow = SpaceToastWindow(context)
            mSpaceToastWindow?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT).also {
                    it.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    it.bottomMargin = 200
            }
        }
        mSpaceToastWindow?.let { toastWindow->
            if (!toastWindow.showing){
                addDetailView(toastWindow)
            }
            toastWindow.setContent(content)
        }
    }
    /**
     * 22 forwards non-empty text as a toast event, and 15 forwards with no payload. 16 and 24
     * first clear every page, the toast view included. 102 is ignored, while 103 and 106 to 108
     * push new pages. 109 and 110 forward fixed document addresses, and other codes are dropped.
     */
    private fun receiveCode(code:Int,content:String){
        when(code){
            // toast text
            22 -> {
                if (content.isNotEmpty()) {
                    mCallback?.onEventCallback(22, FeatureTitleInfo(content))
                }
            }
            15 -> {
                mCallback?.onEventCallback(code, null)
            }
            16 -> {
                removeAllView()
                mCallback?.onEventCallback(code, null)
            }
            102 ->{
            }
            103 ->{
                addDetailView(SaleReceivedWindow(context))
            }
            107 ->{
                addDetailView(BookGameWindow(context))//my game
            }
            106 -> {//my record
                addDetailView(PayHistoryWindow(context))
            }
            108 ->{ //my gift
                addDetailView(MyGiftWindow(context))
            }
            110 ->{
                mCallback?.onEventCallback(110, FeatureTitleInfo("https://docs.example/res/doc/privacy_game.html?lang=zh_CN&region=cn"))
            }
            109 ->{
                mCallback?.onEventCallback(109, FeatureTitleInfo("https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn"))
            }
            // jump to another window
            24 ->{
                removeAllView()
                mCallback?.onEventCallback(24, WindowJumpInfo(content))
            }
        }
    }

    /**
     * Left empty because the window size is set in init() through initWindowByShort once the
     * layout is inflated.
     */
    override fun initWindow() {

    }
}
