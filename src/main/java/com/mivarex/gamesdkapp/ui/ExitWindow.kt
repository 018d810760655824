/*
 * Builds an exit confirmation window whose content depends on a PromoteInfo: a plain confirm
 * dialog, one promoted image, or a grid of promoted images. setInfo stores the info in mInfo,
 * which initView and the show methods read. initView then saves the exit time, logs an impression
 * and inflates the matching layout into the window itself. Buttons and images report analytics
 * events and pass codes to mCallback, whose handler decides what happens next.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.base.BaseWindow
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.db.ExitRecord
import com.mivarex.gamesdkapp.db.GameDatabase
import com.bumptech.glide.Glide
import app.net.http.RoundedCornersTransformation
import com.mivarex.gamesdkapp.util.AnalyticsUtil
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExitWindow(private val mContext: Context) : BaseWindow(mContext) {

    init {
        initWindowMatch()
    }

    /**
     * Set only by setInfo with a non-null value; initView, showSingle and showMultiple read it and
     * throw UninitializedPropertyAccessException if run before that.
     */
    private lateinit var mInfo: PromoteInfo

    fun setInfo(info: PromoteInfo?) {
        // A null info skips mInfo and saveData and shows the plain confirm layout. removeAllViews
        // comes first because each inflate adds to this window, so a second call would otherwise
        // stack layouts.
        if (info == null) {
            removeAllViews()
            showEmpty()
            return
        }
        mInfo = info
        initView()
    }

    override fun layoutId(): Int? {
        return null
    }

    override fun initWindow() {
    }

    override fun loadedView(view: View) {

    }

    private fun initView() {
        removeAllViews()
        saveData()
        // type picks the layout and is also sent as content_type in impression event 1710008. Any
        // other type leaves the window with no child views, although the exit time is still saved.
        when(mInfo.type) {
            0 -> {
                val map = mapOf(
                        "content_type" to 0,
                        "content_id" to mInfo.ID.toString()
                )
                AnalyticsUtil.onEvent(1710008L,
                        AnalyticsUtil.getMultiplePackage(map))
                showEmpty()
            }
            1 -> {
                val map = mapOf(
                        "content_type" to 1,
                        "content_id" to mInfo.ID.toString()
                )
                AnalyticsUtil.onEvent(1710008L,
                        AnalyticsUtil.getMultiplePackage(map))
                showSingle()
            }
            2 -> {
                val map = mapOf(
                        "content_type" to 2,
                        "content_id" to mInfo.ID.toString()
                )
                AnalyticsUtil.onEvent(1710008L,
                        AnalyticsUtil.getMultiplePackage(map))
                showMultiple()
            }
        }
    }

    private fun showEmpty() {
        val view = View.inflate(mContext, R.layout.promote_dialog_empty, this)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = context.getString(R.string.exit_confirm)
        // The positive button logs through analyticsCancel and reports 1005, and the negative one
        // logs through analyticsExit and reports 1004. With a null mCallback only the event is
        // logged.
        view.findViewById<Button>(R.id.button_positive).setOnClickListener {
            analyticsCancel()
            mCallback?.onEventCallback(1005, null)
        }
        view.findViewById<Button>(R.id.button_negative).setOnClickListener {
            analyticsExit()
            mCallback?.onEventCallback(1004, null)
        }
    }

    private fun showSingle() {
        val view = View.inflate(mContext, R.layout.promote_dialog_single, this)
        // Reads images[0], so type 1 needs at least one image. The click below sends that same
        // image's linkType and gameLink with code 1006, leaving the other OperateAdvBaseInfo
        // fields null.
        Glide.with(context)
            .load(mInfo.images[0].image)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(
                context, 5.82f, 0f
            )))
            .into(view.findViewById<ImageView>(R.id.promote_image))
        view.findViewById<ImageView>(R.id.promote_image).setOnClickListener {
            val map = mapOf(
                    "content_type" to 1,
                    "content_id" to mInfo.ID.toString()
            )
            AnalyticsUtil.onEvent(1710009L,
                    AnalyticsUtil.getMultiplePackage(map))
            mCallback?.onEventCallback(1006, OperateAdvBaseInfo(
                    mInfo.images[0].linkType, null, null,
                    mInfo.images[0].gameLink, null, null))
        }
        view.findViewById<Button>(R.id.button_positive).setOnClickListener {
            analyticsCancel()
            mCallback?.onEventCallback(1005, null)
        }
        view.findViewById<Button>(R.id.button_negative).setOnClickListener {
            analyticsExit()
            mCallback?.onEventCallback(1004, null)
        }
    }

    private fun showMultiple() {
        val view = View.inflate(mContext, R.layout.promote_dialog_multiple, this)
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = context.getString(R.string.other_game)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        val itemCount = mInfo.images.size
        // spanCount equals the image count, so all images sit in one row; for example, three
        // images give three columns. GridLayoutManager rejects a span count below 1, so type 2
        // needs at least one image.
        recyclerView.layoutManager =
                GridLayoutManager(context, itemCount, GridLayoutManager.VERTICAL, false)
        // The adapter callback's index selects the tapped image, whose linkType and gameLink go
        // out with code 1006 after click event 1710009 with content_type 2.
        view.findViewById<RecyclerView>(R.id.recycler).adapter =
                PromoteAdapter(mInfo.images) {_, index ->
                    val map = mapOf(
                            "content_type" to 2,
                            "content_id" to mInfo.ID.toString()
                    )
                    AnalyticsUtil.onEvent(1710009L,
                            AnalyticsUtil.getMultiplePackage(map))
                    mCallback?.onEventCallback(1006, OperateAdvBaseInfo(
                            mInfo.images[index].linkType, null, null,
                            mInfo.images[index].gameLink, null, null))
                }
        view.findViewById<Button>(R.id.button_positive).setOnClickListener {
            analyticsCancel()
            mCallback?.onEventCallback(1005, null)

        }
        view.findViewById<Button>(R.id.button_negative).setOnClickListener {
            analyticsExit()
            mCallback?.onEventCallback(1004, null)
        }
    }

    /**
     * Both analytics helpers send event 1710002 and differ only in the path string.
     */
    private fun analyticsExit() {
        AnalyticsUtil.onEvent(1710002L,
                AnalyticsUtil.getClickAndTitle("/gb/logout/confirm/cancel"))
    }

    private fun analyticsCancel() {
        AnalyticsUtil.onEvent(1710002L,
                AnalyticsUtil.getClickAndTitle("/gb/logout/cancel"))
    }

    // Stores the exit time (in seconds) for the current app
    private fun saveData() {
        // The insert runs in a GlobalScope coroutine, off the calling thread and outside this
        // window's lifetime. If userInfo or its appId is null, the !! throws inside that coroutine
        // rather than in initView. Dividing milliseconds by 1000 truncates, so 12_345 ms becomes
        // 12.
        GlobalScope.launch {
            GameDatabase.getInstance(context).exitDao.insertEixt(
                    ExitRecord(WindowApplication.userInfo?.appId!!,
                            System.currentTimeMillis()/1000)
            )
        }
    }
}
