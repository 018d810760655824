/*
 * Builds and sends the VIP-banner request, then shows the returned banner at the top of the
 * owner's list. run() turns the ReqUserInfo map into the request body, moving its Range value to a
 * VersionCode key, and sends the token plus the common parameters as headers. On success with a
 * non-null banner, the main-thread block binds the banner text and click handler and puts the view
 * at header index 0 of owner.adapter2. Errors are only logged. Nothing is shown for a missing
 * banner or for a result that is neither success nor error.
 */
package app.coupon.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.floatwindow.adapter.BsCouponRvAdapter
import com.mivarex.floatwindow.bean.RespVipBanner
import com.mivarex.floatwindow.bean.VipBannerInfo
import com.mivarex.gamecenter.base.bean.ReqUserInfo
import com.mivarex.gamecenter.sdk.floatwindow.R
import app.core.SdkWindowManager
import app.net.http.ConfigReader
import app.net.http.HttpClient
import app.net.result.Result2 as Result
import app.util.CouponApi
import app.util.SdkUtils
import app.sdk.util2.SdkLogger

/**
 * Fetches the VIP banner and shows it as the first header view of owner's adapter. The request runs
 * inside run(); the view changes are posted to the main thread.
 */
class BlackVipAdLoader(@JvmField val owner: CouponListFragment) : Runnable {
    override fun run() {
        val context: Context = owner.context
        val sdkWindowManager: SdkWindowManager = SdkWindowManager.getInstance()
        val token: String = sdkWindowManager.getToken()
        val reqUserInfo: ReqUserInfo = ReqUserInfo(
            sdkWindowManager.appId,
            sdkWindowManager.appKey
        )
        SdkUtils.logDebugFloatWindow(
            CouponApi.TAG + " getBlackVipAd" + reqUserInfo.toMap()
        )

        val map = reqUserInfo.toMap()
        // The cast throws if the map has no Range entry or holds a non-Int there, so
        // ReqUserInfo.toMap() must always supply an Int.
        val range = map["Range"] as Int
        // Moving the value frees the Range key, so the body carries only VersionCode.
        map.remove("Range")
        map.put("VersionCode", range)

        val headers = HashMap<String, Any>()
        headers.put("Token", token)
        headers.putAll(CouponApi.buildCommonParams(context))
        // Falls back to the given default host when no base_url is configured; the endpoint path
        // is always appended.
        val url: String = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/blackvip/ad"
        SdkUtils.logInfoFloatWindow(CouponApi.TAG + String.format("url: %s", url))

        val result = HttpClient.postWithPactHeader(url, headers, map, RespVipBanner::class.java)
        if (result is Result.SuccessResult<*>) {
            // A successful response can still carry no banner; the null check below skips all view
            // work in that case.
            val banner: VipBannerInfo.Banner? = (result.data as RespVipBanner).data.banner
            if (banner != null) {
                // Views may only be touched on the main thread, and run() may be running
                // elsewhere, so every view change goes through the main looper.
                Handler(Looper.getMainLooper()).post {
                val from: LayoutInflater = LayoutInflater.from(owner.context)
                val frameLayout = FrameLayout(owner.contentView.context)
                // With a root given, inflate attaches the layout to frameLayout and returns
                // frameLayout itself. The lookups below search inside that wrapper, and the
                // wrapper is what becomes the header.
                val viewInflate: View = from.inflate(R.layout.layout_vip_banner, frameLayout)
                val tvTitle = viewInflate.findViewById<TextView>(R.id.tv_title)
                val tvContent = viewInflate.findViewById<TextView>(R.id.tv_content)
                val discount = viewInflate.findViewById<TextView>(R.id.tv_discount)
                val ll = viewInflate.findViewById<LinearLayout>(R.id.buy_now)

                tvTitle.text = banner.title
                tvContent.text = banner.content
                discount.text = banner.discountPriceText
                ll.setOnClickListener(OpenAppActionClick(owner))

                // 已有头部时替换第一个头部视图，否则按需创建头部布局后插入
                val adapter: BsCouponRvAdapter = owner.adapter2
                val headerLayout = adapter.headerLayout
                if (headerLayout != null && headerLayout.childCount > 0) {
                    headerLayout.removeViewAt(0)
                    headerLayout.addView(viewInflate, 0)
                } else {
                    adapter.addHeaderView(viewInflate, 0)
                }
                // Reported only after the banner has been placed in the header.
                SdkLogger.reportGameBallAction(1)
                }
            }
        } else if (result is Result.ErrorResult<*>) {
            // Failures leave the list unchanged; the code, message and cause are only logged.
            val error = result
            SdkUtils.logInfoFloatWindow(
                owner.logTag + String.format(
                    " getBlackVipAd Error: %s , %s , %s",
                    error.code, error.message, error.cause
                )
            )
        }
    }
}
