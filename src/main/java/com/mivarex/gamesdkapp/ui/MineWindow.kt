/*
 * Builds the personal detail panel. It fills in the title, id, VIP level, name and avatar from
 * state held on WindowApplication. Each menu row logs an analytics click event and then passes a
 * numeric code to the parent. Back removes only this window, while close sends code 16 to the
 * parent. Last, it asks for certification status: the token is read and the repository is called
 * on the IO dispatcher, and the label is written back on the main thread.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.CertifyInfo
import com.mivarex.gamesdkapp.design.DetailWindow
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.injection.Injection
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.util.AnalyticsUtil
import com.mivarex.gamesdkapp.util.TYPE_VIP_BIG
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineWindow(context: Context) : DetailWindow(context) {
    override fun layoutId(): Int {
        return R.layout.window_mine
    }

    override fun loadedView(view: View) {
        init(view)
    }

    private fun init(windowView: View) {
        initWindowByShort()
        windowView.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.detail_mine)
        // If no user info is loaded, sharkId is null and the TextView ends up with empty text.
        windowView.findViewById<TextView>(R.id.tv_id).text = WindowApplication.userInfo?.sharkId
        findViewById<VipLevelView>(R.id.vl_vip_mine).initLevel(WindowApplication.userProfile?.vipLevel, TYPE_VIP_BIG)
        windowView.findViewById<ImageView>(R.id.img_back).setOnClickListener {
            removeSelf(this)
        }
        windowView.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            sendParentCode(this, 16)
        }
        // accountData is read by position: entry 0 is the displayed name and entry 1 is the avatar
        // source, so it must hold at least two entries.
        val accountData = WindowApplication.accountData
        windowView.findViewById<TextView>(R.id.tv_name).text = accountData[0]
        // Glide loads the avatar asynchronously and applies RoundedRectTransformation with a 48F
        // argument before placing it into img_head.
        Glide.with(context).load(accountData[1])
            .apply(bitmapTransform(RoundedRectTransformation(context, 48F)))
            .into(windowView.findViewById<ImageView>(R.id.img_head))

        // Every row follows the same pattern: event 1710002 with a page path, then a parent code
        // (book 107, gift 108, pay 106, sale 103, use 109, private 110). When editing a row, keep
        // the path and code in step.
        windowView.findViewById<RelativeLayout>(R.id.rl_book).setOnClickListener {
            AnalyticsUtil.onEvent(
                1710002,
                AnalyticsUtil.getClickAndTitle("/gb/my/subscribe")
            )
            sendParentCode(this, 107)
        }
        windowView.findViewById<RelativeLayout>(R.id.rl_gift).setOnClickListener {
            AnalyticsUtil.onEvent(
                1710002,
                AnalyticsUtil.getClickAndTitle("/gb/my/gift")
            )
            sendParentCode(this, 108)
        }
        windowView.findViewById<RelativeLayout>(R.id.rl_pay).setOnClickListener {
            AnalyticsUtil.onEvent(
                1710002,
                AnalyticsUtil.getClickAndTitle("/gb/my/consume")
            )
            sendParentCode(this, 106)
        }
        windowView.findViewById<RelativeLayout>(R.id.rl_sale).setOnClickListener {
            AnalyticsUtil.onEvent(
                1710002,
                AnalyticsUtil.getClickAndTitle("/gb/my/coupon")
            )
            sendParentCode(this, 103)
        }
        windowView.findViewById<RelativeLayout>(R.id.rl_use).setOnClickListener {
            AnalyticsUtil.onEvent(
                1710002,
                AnalyticsUtil.getClickAndTitle("/gb/userProtocol")
            )
            sendParentCode(this, 109)
        }
        windowView.findViewById<RelativeLayout>(R.id.rl_private).setOnClickListener {
            AnalyticsUtil.onEvent(
                1710002,
                AnalyticsUtil.getClickAndTitle("/gb/privateProtocol")
            )
            sendParentCode(this, 110)
        }

        // Because the coroutine lives in GlobalScope, it still finishes and sets the label if the
        // window is removed before the request returns.
        GlobalScope.launch(Dispatchers.Main) {
            val resultCertify = withContext(Dispatchers.IO) {
                val appRepository = Injection.appRepository
                val token = WindowApplication.userInfo?.token ?: return@withContext null

                // Without a token no request is made and the label keeps its layout text.
                appRepository.getCertify(token)
            }
            // A null result and any ApiResult other than Success both fall into the empty else
            // branch, so the label is left as it was.
            when (resultCertify) {
                is ApiResult.Success -> {
                    // The success data is cast to CertifyInfo, and isCertified picks either the
                    // certified or the not-certified label text.
                    if((resultCertify.data as CertifyInfo).isCertified){
                        windowView.findViewById<TextView>(R.id.tv_mine).text ="已认证"
                    }else{
                        windowView.findViewById<TextView>(R.id.tv_mine).text ="未认证"
                    }

                }
                else -> {

                }
            }
        }
    }

    override fun initWindow() {
    }

}
