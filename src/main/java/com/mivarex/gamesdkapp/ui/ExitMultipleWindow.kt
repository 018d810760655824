/*
 * Shows an exit dialog that offers several promoted images in a grid, using the mView, mInfo and
 * mCallback fields of BaseExitWindow. When the base class calls initInfo, the window runs
 * saveData, logs event 1710008 with content_type 2 and the info ID, and then binds the title, the
 * grid and two buttons. Tapping an image logs event 1710009 and sends that image's link type and
 * game link to the callback with code 1006.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.mivarex.gamesdkapp.util.AnalyticsUtil

class ExitMultipleWindow(mContext: Context) : BaseExitWindow(mContext) {


    override fun initWindow() {


    }

    override fun initInfo() {
        initView()
    }

    override fun layoutId(): Int? {
        return R.layout.promote_dialog_multiple

    }

    override fun loadedView(view: View) {
        initWindowMatch()
    }


    /**
     * saveData runs before the impression event is logged. Binding needs mView to be inflated
     * already; if it is null, showMultiple leaves every view unbound.
     */
    private fun initView() {

        saveData()
        val appVersionMap = mapOf<String, Any>(
            "content_type" to 2, "content_id" to mInfo?.ID.toString()
        )
        AnalyticsUtil.onEvent(
            1710008L, AnalyticsUtil.getMultiplePackage(appVersionMap as MutableMap<String, Any>?)
        )
        showMultiple()

    }

    private fun showMultiple() {
        mView?.let {
            it.findViewById<TextView?>(R.id.tv_title)?.let { titleView ->
                titleView.text = it.context.getString(R.string.other_game)
            }
            // The span count equals the number of images, so all images share one row. For
            // example, three images give three columns. mInfo must be set here, because the !!
            // throws if it is null.
            it.findViewById<RecyclerView?>(R.id.recycler)?.let { recycler ->
                recycler.layoutManager =
                    GridLayoutManager(it.context, mInfo!!.images.size, GridLayoutManager.VERTICAL, false)

            }
            // The adapter gets the whole images list. Its click lambda ignores the string and uses
            // only the index.
            it.findViewById<RecyclerView?>(R.id.recycler)?.let { recycler ->
                recycler.adapter = PromoteAdapter(mInfo!!.images) { _: String, i: Int ->
                    val appVersionMap = mapOf<String, Any>(
                        "content_type" to 2, "content_id" to mInfo?.ID.toString()
                    )
                    AnalyticsUtil.onEvent(
                        1710009L, AnalyticsUtil.getMultiplePackage(appVersionMap as MutableMap<String, Any>?)
                    )
                    // The index i picks the tapped image. The click event above is logged even
                    // when no callback is set.
                    mCallback?.let {
                        val type =
                            mInfo!!.images[i].linkType
                        val link =
                            mInfo!!.images[i].gameLink
                        it.onEventCallback(
                            1006, OperateAdvBaseInfo(type, null, null, link, null, null)
                        )

                    }
                }
            }

            // Both buttons send only a code with a null payload: 1005 after analyticsCancel and
            // 1004 after analyticsExit.
            it.findViewById<Button?>(R.id.button_positive)?.setOnClickListener {
                analyticsCancel()
                mCallback?.onEventCallback(1005, null)
            }
            it.findViewById<Button?>(R.id.button_negative)?.setOnClickListener {
                analyticsExit()
                mCallback?.onEventCallback(1004, null)
            }
        }


    }
}
