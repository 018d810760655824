/*
 * Reads the operateData extra, a JSON map with up to four string entries. For each non-empty entry
 * it parses it and enqueues a matching runnable on the shared TaskQueue. It finishes at once when
 * nothing ends up queued or running. An optional request_service_action extra is parsed first: it
 * puts game info, service token and config into SdkWindowManager and ServiceConfigCache. The rank
 * entry later reads its appId and token back from those. addViewToContainer and viewCallback are
 * the public hooks for showing windows in this activity's container and removing them. When the
 * last one is removed, the activity finishes.
 */
package com.mivarex.floatwindow.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import app.net.http.JsonUtils
import app.listener.ItemCallback
import app.overlay.LifecycleWindowView
import app.config.cache.ServiceConfigCache
import app.core.SdkWindowManager
import app.popup.actions.ConsumerRebateRunnable
import app.popup.actions.DailySignInRunnable
import app.popup.actions.RankWindowShowRunnable
import app.popup.actions.VipUpgradeRunnable
import app.util.SdkUtils.getPref
import app.util.SdkUtils.logDebugFloatWindow
import app.popup2.PopupManager
import sdk.taskqueue.TaskQueue
import app.popup4.RankWindow
import com.mivarex.gamecenter.base.bean.BaseSyncActionBean
import com.mivarex.gamecenter.base.bean.BsRequestServiceAction
import com.mivarex.gamecenter.base.bean.BsVipUpgradeBean
import com.mivarex.gamecenter.base.bean.ConsumerRebateBean
import com.mivarex.gamecenter.base.bean.DailySignInBean
import com.mivarex.gamecenter.base.bean.GameInfo
import com.mivarex.gamecenter.base.bean.RankInfo
import com.mivarex.gamecenter.base.bean.RespRankInfo
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry
import com.mivarex.gamecenter.sdk.protocol.ServiceToken
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo
import java.util.HashMap

//处理返利，签到，段位赛，s会员升级
class BsOperationActivity : Activity() {

    companion object {
        const val NO_OPERATION = 0         // 无
    }

    val logTag = BsOperationActivity::class.java.simpleName + "1"

    /**
     * Smaller of the display width and height in pixels, set in onCreate and used as the width of
     * every added window. For example, a 1080x2400 screen gives 1080.
     */
    private var minScreenSize: Int = 0

    var container: FrameLayout? = null
    /**
     * Result callback for windows. Updates are ignored. Any result, success or not, removes the
     * view, resets the TaskQueue, and finishes the activity once the queue size and task count are
     * both 0.
     */
    val viewCallback: ItemCallback<LifecycleWindowView> = object : ItemCallback<LifecycleWindowView> {
        override fun onItemUpdate(view: LifecycleWindowView, i: Int) {
        }

        override fun onItemResult(view: LifecycleWindowView, isSuccess: Boolean, i: Int) {
            container?.removeView(view)

            TaskQueue.getInstance().reset()
            if (TaskQueue.getInstance().queueSize == 0 && TaskQueue.getInstance().taskCount == 0) {
                finish()
            }

        }
    }


    /**
     * Adds the view centred at the bottom of the container, sized minScreenSize wide and
     * wrap-content high. Nothing is added while the container is null. Any exception is printed
     * and swallowed.
     */
    fun addViewToContainer(windowView: LifecycleWindowView) {
        try {
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            lp.width = minScreenSize
            container?.addView(windowView, lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        minScreenSize = Math.min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        container = FrameLayout(this)
        setContentView(container)

        // This activity becomes the SdkWindowManager context, and PopupManager takes the same
        // context. Both are set before any runnable is created below.
        SdkWindowManager.getInstance().context = this
        PopupManager.getInstance()!!.context = SdkWindowManager.getInstance().context

        val operateData = intent.extras?.getString("operateData")
        logDebugFloatWindow(" $logTag , operateData: $operateData")


        // A missing or empty operateData finishes the activity before any JSON is parsed or any
        // singleton state is changed.
        if (TextUtils.isEmpty(operateData)) {
            finish()
            return
        }

        val requestData = intent.getStringExtra("request_service_action")
        var mToken: ServiceToken? = null
        var mSharkGameEntry: SharkGameEntry? = null
        // Without this extra, mToken and mSharkGameEntry stay null, the rebate's isNewUi is false,
        // and the VIP runnable receives nulls. GameInfo falls back to pid 0 when the entry is
        // null. The parsed config is cached under the entry's appId.
        if (requestData != null) {
            var gameApiData =
                JsonUtils.fromJson<BaseSyncActionBean>(requestData, BsRequestServiceAction::class.java)

            mToken = JsonUtils.fromJson(gameApiData.serviceToken, ServiceToken::class.java)
            mSharkGameEntry =
                JsonUtils.fromJson<SharkGameEntry?>(gameApiData.sharkGameEntryInfo, SharkGameEntry::class.java)

            var gameInfo = GameInfo(
                mSharkGameEntry?.appId,
                mSharkGameEntry?.appKey,
                mSharkGameEntry?.pid ?: 0,
                mSharkGameEntry?.sharkChannel,
                0
            )
            var serviceSystemConfigInfo =
                JsonUtils.fromJson<ServiceSystemConfigInfo>(
                    gameApiData.systemConfigInfo,
                    ServiceSystemConfigInfo::class.java
                )
            ServiceConfigCache.InstanceHolder.instance.configs[mSharkGameEntry?.appId] = serviceSystemConfigInfo
            SdkWindowManager.getInstance().setGameInfo(gameInfo)
            SdkWindowManager.getInstance().setServiceToken(mToken)

        }

        operateData?.let {

            // Keys read: ConsumerRebate, DailySignIn, RankBattle and SVipUpgrade. Absent keys give
            // null and are skipped by the let blocks.
            var hashMap = JsonUtils.fromJson<HashMap<String, String>>(it, HashMap::class.java)
            var consumerRebateData = hashMap.get("ConsumerRebate")
            var dailySignInData = hashMap.get("DailySignIn")
            var dRRankingData = hashMap.get("RankBattle")
            var sVipUpgrade = hashMap.get("SVipUpgrade")


            // Called once per launch, before any runnable is enqueued.
            TaskQueue.getInstance().clearCache()

            consumerRebateData?.let {
                if (!TextUtils.isEmpty(it)) {
                    var consumerRebateBean =
                        JsonUtils.fromJson<ConsumerRebateBean>(it, ConsumerRebateBean::class.java)
                    // The preference holds a rebate activity id to skip, with -1 as the default. A
                    // stored 42 with a bean id of 42 skips the rebate. If nothing is stored, any
                    // id other than -1 is enqueued.
                    var disallowBonus =
                        getPref(
                            applicationContext,
                            "sp_check_consumer_rebate_id",
                            -1L
                        ) as Long
                    if (consumerRebateBean.activityId != disallowBonus) {
                        var gameEntry = mSharkGameEntry
                        var sdkVersionCode = gameEntry?.sdkVersionCode ?: -1L
                        // For example, an entry with sdkVersionCode 229 gives true, 228 gives
                        // false, and a null entry gives -1, which is false.
                        var isNewUi = sdkVersionCode > 228

                        logDebugFloatWindow(" $logTag , consumerRebateBean: $consumerRebateBean")
                        TaskQueue.getInstance().enqueue(ConsumerRebateRunnable(this, consumerRebateBean, isNewUi))
                    } else {
                        // The rebate is skipped here.
                        TaskQueue.getInstance().reset()
                    }

                }

            }
            dailySignInData?.let {
                if (!TextUtils.isEmpty(it)) {
                    var dailySignInBean =
                        JsonUtils.fromJson<DailySignInBean>(it, DailySignInBean::class.java)

                    // Sign-in is queued only when an award list exists and isReceived is false.
                    if (dailySignInBean.awardList != null && !dailySignInBean.isReceived) {
                        TaskQueue.getInstance().enqueue(DailySignInRunnable(this, dailySignInBean))
                    }
                }
            }
            dRRankingData?.let {
                if (!TextUtils.isEmpty(it)) {
                    var dRRankingBean = JsonUtils.fromJson<RespRankInfo>(it, RespRankInfo::class.java)

                    var rankInfo = dRRankingBean.data as RankInfo
                    // These come from SdkWindowManager, so they reflect the request_service_action
                    // block above when that extra was present.
                    var appId = SdkWindowManager.getInstance().appId
                    var authorizeToken = SdkWindowManager.getInstance().serviceToken.token
                    logDebugFloatWindow(" $logTag , rankInfo: $rankInfo")
                    var rankWindow = RankWindow(this, rankInfo!!)
                    TaskQueue.getInstance().enqueue(RankWindowShowRunnable(rankWindow, this, appId, authorizeToken))
                }
            }
            sVipUpgrade?.let {
                if (!TextUtils.isEmpty(it)) {
                    var sVipUpgradeBean =
                        JsonUtils.fromJson<BsVipUpgradeBean>(it, BsVipUpgradeBean::class.java)
                    // The VIP runnable also gets the token and entry parsed here, not the values
                    // held in SdkWindowManager.
                    TaskQueue.getInstance().enqueue(VipUpgradeRunnable(this, sVipUpgradeBean, mToken, mSharkGameEntry))
                }
            }
            // Once every operation is read: finish only if nothing is queued and no task is running.
            if (TaskQueue.getInstance().queueSize == 0 && TaskQueue.getInstance().taskCount == 0) {
                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logDebugFloatWindow("$logTag , onDestroy")
    }


}
