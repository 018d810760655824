/*
 * Exit confirmation with no promotion content. initInfo calls saveData, logs an analytics event
 * with content type 0, then sets the exit title and wires both buttons. The positive button
 * reports code 1005 to the callback and the negative button reports 1004, each after its own
 * analytics call.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.util.AnalyticsUtil

class ExitEmptyWindow(mContext: Context):BaseExitWindow(mContext) {

    override fun layoutId(): Int? {
        return R.layout.promote_dialog_empty
    }

    override fun initWindow() {

    }

    override fun loadedView(view: View) {

        initWindowMatch()
    }

    override fun initInfo() {
        initView()
    }

    private fun initView(){
        saveData()
        // If mInfo is null, the safe call yields null and toString turns it into the text "null",
        // so content_id is still sent.
        AnalyticsUtil.onEvent(1710008L, AnalyticsUtil.getMultiplePackage(mapOf(
                Pair("content_type", 0),
                Pair("content_id",mInfo?.getID().toString()))))
        showEmpty()
    }

    private fun showEmpty(){
        mView?.let {
            it.findViewById<TextView>(R.id.tv_title)?.text = it.context.getString(R.string.exit_confirm)
            it.findViewById<Button>(R.id.button_positive)?.let { butPos ->
                butPos.setOnClickListener {
                    analyticsCancel()
                    mCallback?.onEventCallback(1005,null)
                }
            }
            it.findViewById<Button>(R.id.button_negative)?.setOnClickListener {
                analyticsExit()
                mCallback?.onEventCallback(1004,null)
            }
        }
    }

}
