/*
 * Builds the full chain of popups and starts it, then links the package into the minute tick. Each
 * popup is built with the previous one as an argument, so the chain nests from NotifyWindow
 * outward to BannerAdvertiseTask, the only one whose run is called here. VipUpgradePopup joins the
 * chain only when the cached service config for the package enables it. After the chain starts,
 * the package name becomes the tick tag and a TokenCallback is added under PopupManager.TAG.
 */
package app.popup2

import android.content.Context
import android.view.WindowManager
import app.util.SdkUtils
import app.config.cache.ServiceConfigCache
import app.popup.looper.LooperTaskManager
import app.popup3.ArticleAdvertiseTask
import app.popup3.BannerAdvertiseTask
import app.popup3.BasePopup
import app.popup3.ConsumerRebateTask
import app.popup3.CouponAndGiftTask
import app.popup3.MarqueeWindow
import app.popup3.NotifyWindow
import app.popup3.OverlayRankPopup
import app.popup3.RankMarqueeQueryPopup
import app.popup3.RankWindow
import app.popup3.SignInWindow
import app.popup3.VipUpgradePopup

/**
 * 显示悬浮窗口
 */
internal class  PopupShowTask(private val popupManager: PopupManager, private val context: Context) : Runnable {

    override fun run() {
        // Fetched from this task's context and stored on the manager before any popup is built,
        // since every popup constructor reads it from there; the popups themselves receive
        // popupManager.context instead.
        popupManager.windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Starts as null so NotifyWindow, the first one built, has no previous popup.
        var popup: BasePopup? = null
        popup = NotifyWindow(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)
        popup = OverlayRankPopup(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)
        popup = RankMarqueeQueryPopup(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)
        val configCache = ServiceConfigCache.InstanceHolder.instance
        // A missing config for the package counts as false, which leaves VipUpgradePopup out of
        // the chain.
        val isShowVipUpgrade = if (configCache.getConfig(popupManager.packageName) != null) {
            configCache.getConfig(popupManager.packageName)!!.isShowVipUpgrade
        } else {
            false
        }
        SdkUtils.logDebugPopUp(PopupManager.TAG + "PopUpWindow VipUpgrade isShowVipUpgrade: $isShowVipUpgrade")
        if (isShowVipUpgrade){
            popup = VipUpgradePopup(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)
        }
        popup = MarqueeWindow(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)

        popup = SignInWindow(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)

        popup = ConsumerRebateTask(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)

        popup = RankWindow(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)

        popup = CouponAndGiftTask(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)

        popup = ArticleAdvertiseTask(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig)

        // The last popup is created and run at once instead of being stored; it reaches the rest
        // of the chain through its constructor argument.
        BannerAdvertiseTask(popupManager.context, popupManager.windowManager, popup, popupManager.popupConfig).run()

        // Uses this task's context, which LooperTaskManager keeps only while its receiver is not
        // yet registered; the package name becomes the current tag, and its start minute is reset.
        LooperTaskManager.registerTimeTickObserver(popupManager.packageName, context)
        // Keyed by PopupManager.TAG, so running this task again replaces the earlier TokenCallback
        // instead of adding a second one.
        LooperTaskManager.addTimeTask(PopupManager.TAG, TokenCallback(popupManager))
    }

}
