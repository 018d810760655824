/*
 * Builds the account page. onViewCreated fills the title, ID, VIP level, nickname and rounded
 * avatar from the AppGlobals user data. It then wires the back and close icons and six entry rows
 * to their listeners, and launches refreshMineInfo. refreshMineInfo fetches the certification
 * status on the IO dispatcher and sets the label back on the main thread. The user fields are read
 * once, when the view is created.
 */
package app.features

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.permission.AppGlobals
import app.detail.BaseDetailWindow
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.VipLevelView
import com.bumptech.glide.Glide
import app.net.http.RoundedRectTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository

class MineWindow(context: Context) : BaseDetailWindow(context) {
    override fun getLayoutId(): Int = R.layout.window_mine

    override fun initView() {
    }

    override fun onViewCreated(view: View) {
        initSquareParams()
        view.findViewById<TextView>(R.id.tv_title).text = context.getString(R.string.detail_mine)

        // If bsUserInfo is null the text is set to null, which a TextView shows as empty.
        view.findViewById<TextView>(R.id.tv_id).text = AppGlobals.bsUserInfo?.sharkId

        findViewById<VipLevelView>(R.id.vl_vip_mine).updateLevel(AppGlobals.userProfile?.VipLevel, 2)

        view.findViewById<ImageView>(R.id.img_back).setOnClickListener(DismissClickListener(this))
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener(HelpClickListener(this))

        // Both values come from the same nullable bsUserInfo, so with no user the name and the
        // Glide model are both null.
        val (nickName, photoUrl) = AppGlobals.bsUserInfo?.nickName to AppGlobals.bsUserInfo?.avatar
        view.findViewById<TextView>(R.id.tv_name).text = nickName
        Glide.with(context).load(photoUrl).transform(RoundedRectTransformation(context, 48)).into(view.findViewById<ImageView>(
                R.id.img_head))

        view.findViewById<RelativeLayout>(R.id.rl_book).setOnClickListener(SubscribeLinkListener(this))
        view.findViewById<RelativeLayout>(R.id.rl_gift).setOnClickListener(GiftClickListener(this))
        view.findViewById<RelativeLayout>(R.id.rl_pay).setOnClickListener(ConsumeRecordListener(this))
        view.findViewById<RelativeLayout>(R.id.rl_sale).setOnClickListener(CouponClickListener(this))
        view.findViewById<RelativeLayout>(R.id.rl_use).setOnClickListener(UserProtocolListener(this))
        view.findViewById<RelativeLayout>(R.id.rl_private).setOnClickListener(PrivacyClickListener(this))

        // Launching on Main means refreshMineInfo resumes on the UI thread after its
        // withContext(IO) call, which the setText in it needs.
        GlobalScope.launch(Dispatchers.Main) {
            refreshMineInfo(view)
        }
    }

    /**
     * Shows whether the account is certified. Any result other than Success leaves the label as the
     * layout defines it.
     */
    private suspend fun refreshMineInfo(view: View) {
        val token = AppGlobals.bsUserInfo?.token ?: return
        val result = withContext(Dispatchers.IO) {
            // Uses the token read above; without one the label keeps its layout value.
            AppRepository.instance.getCertify(token)
        }
        // A Success with null data, or with IsCertified false or null, shows the uncertified text.
        if (result is ApiResult.Success) {
            view.findViewById<TextView>(R.id.tv_mine).text = if (result.data?.IsCertified == true) "已认证" else "未认证"
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }


}
