/*
 * Shows an exit dialog with a single promoted image, using the same BaseExitWindow fields and
 * event codes as the grid variant but with content_type 1. On initInfo it runs saveData, logs
 * event 1710008 and then binds the views. Glide loads the first image with rounded corners into
 * promote_image, and the two buttons report 1005 and 1004 to the callback.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.OperateAdvBaseInfo
import com.bumptech.glide.Glide
import app.net.http.RoundedCornersTransformation
import com.mivarex.gamesdkapp.util.AnalyticsUtil
import com.bumptech.glide.request.RequestOptions

class ExitSingleWindow(mContext: Context) : BaseExitWindow(mContext) {


    override fun initWindow() {

    }

    override fun initInfo() {
        initView()
    }

    override fun layoutId(): Int? {
        return R.layout.promote_dialog_single
    }

    override fun loadedView(view: View) {
        initWindowMatch()

    }

    private fun initView() {
        saveData()
        val appVersionMap = mapOf<String, Any>(
            "content_type" to 1, "content_id" to mInfo?.ID.toString()
        )
        AnalyticsUtil.onEvent(
            1710008L, AnalyticsUtil.getMultiplePackage(appVersionMap as MutableMap<String, Any>?)
        )
        showSingle()

    }

    private fun showSingle() {
        mView?.let {
            // Only the first entry of images is used, so the list needs at least one item. When
            // mInfo is null, the whole image block is skipped, but the buttons below are still
            // wired.
            mInfo?.let { info ->
                Glide.with(it.context).load(info.images[0].image)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(it.context, 5.82f, 0f)))
                    .into(it.findViewById<ImageView>(R.id.promote_image))
                it.findViewById<ImageView?>(R.id.promote_image)?.setOnClickListener {

                    // The tapped image's link type and game link go to the callback with code
                    // 1006. Here the callback runs before the click event is logged, which is the
                    // reverse of the grid variant.
                    mCallback?.onEventCallback(
                        1006, OperateAdvBaseInfo(
                            info.images[0].linkType, null, null,
                            info.images[0].gameLink, null, null
                        )
                    )
                    val appVersionMap = mapOf<String, Any>(
                        "content_type" to 1, "content_id" to info.ID.toString()
                    )
                    AnalyticsUtil.onEvent(
                        1710009L, AnalyticsUtil.getMultiplePackage(appVersionMap as MutableMap<String, Any>?)
                    )
                }
            }
            // The positive button calls analyticsCancel and then sends 1005; the negative button
            // calls analyticsExit and then sends 1004. Neither sends a payload.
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
