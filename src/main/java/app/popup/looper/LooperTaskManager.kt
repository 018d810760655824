/*
 * Keeps one process-wide receiver for the system's once-a-minute time tick and passes each tick on
 * to registered listeners. Callers record a start minute under a tag with
 * registerTimeTickObserver, which also registers the receiver through a weakly held context, and
 * add listeners with addTimeTask. On each tick the receiver counts whole minutes since the current
 * tag's start. It calls every listener's onHour on multiples of 60 and onTenMinutes on multiples
 * of 10. All state lives in plain object fields with no locking.
 */
package app.popup.looper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import app.util.SdkUtils
import java.lang.ref.WeakReference

internal object LooperTaskManager {
    /**
     * Guards against registering the receiver twice; it is set only after registerReceiver and
     * cleared only after unregisterReceiver.
     */
    var timeTickRegistered = false
    /**
     * Held weakly so this object does not keep the context alive; once the context is collected,
     * register and unregister both return without doing anything.
     */
    var timeTickContext: WeakReference<Context>? = null
    var currentTag: String? = null
    /**
     * Start minute per tag, in whole minutes since the epoch (milliseconds divided by 60000).
     */
    val tickStartMinutes = HashMap<String, Long>()
    /**
     * One listener per tag; a tick calls every listener here, not only the one stored under
     * currentTag.
     */
    val tasksByTag = HashMap<String, TimedTaskListener>()
    val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_TIME_TICK -> {
                    val curMin = System.currentTimeMillis() / 60000
                    SdkUtils.logDebugPopUp("LooperTaskManager ACTION_TIME_TICK")
                    if (TextUtils.isEmpty(currentTag)) {
                        return
                    }
                    // With no start minute recorded for the current tag there is no elapsed count,
                    // so nothing fires.
                    val startMin = tickStartMinutes[currentTag!!] ?: return
                    val duration = curMin - startMin
                    SdkUtils.logDebugPopUp("LooperTaskManager duration: $duration")
                    // Example: a start of 1000 and a tick at minute 1060 give a duration of 60, so
                    // onHour runs here and onTenMinutes runs below as well; at 1070 only
                    // onTenMinutes runs.
                    if (duration % 60 == 0L) {   //每60分钟
                        SdkUtils.logDebugPopUp("LooperTaskManager trigger one hour ")
                        tasksByTag.values.forEach {
                            it.onHour()
                        }
                    }
                    if (duration % 10 == 0L) {   //10分钟
                        SdkUtils.logDebugPopUp("LooperTaskManager trigger 10 minute ")
                        tasksByTag.values.forEach {
                            it.onTenMinutes()
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册分钟监听，避免重复注册
     */
    @JvmStatic
    fun registerTimeTick() {
        SdkUtils.logDebugPopUp("LooperTaskManager" + " registerTimeTick: " + timeTickRegistered)
        if (timeTickRegistered) {
            return
        }
        val intentFilter = IntentFilter()
        // 系统每分钟发的广播
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        // Without a live context there is nothing to register with, and the flag stays false so a
        // later call can try again.
        if (timeTickContext?.get() == null) {
            return
        }
        timeTickContext?.get()?.registerReceiver(timeTickReceiver, intentFilter)
        timeTickRegistered = true
        SdkUtils.logDebugPopUp("LooperTaskManager" + " registerTimeTick success")
    }
    /**
     * 注销分钟监听
     */
    fun unregisterTimeTick() {
        SdkUtils.logDebugPopUp("LooperTaskManager" + " unregisterTimeTick: " + timeTickRegistered)
        if (timeTickContext?.get() == null || !timeTickRegistered) {
            return
        }
        timeTickContext?.get()!!.unregisterReceiver(timeTickReceiver)
        timeTickRegistered = false
        SdkUtils.logDebugPopUp("LooperTaskManager" + "unregisterTimeTick success")
    }

    /**
     * 记录起始分钟并注册分钟监听
     */
    fun registerTimeTickObserver(tag: String, context: Context) {
        // Calling this again for the same tag resets its count, and the ticks count from the tag
        // registered last. The context used for register and unregister is only replaced while
        // the receiver is not registered.
        tickStartMinutes[tag] = System.currentTimeMillis() / 60000
        currentTag = tag
        if (!timeTickRegistered) {
            timeTickContext = WeakReference(context)
        }
        registerTimeTick()
    }

    /**
     * 添加定时任务
     */
    fun addTimeTask(tag: String, timeTask: TimedTaskListener) {
        // A second task under the same tag replaces the first.
        tasksByTag[tag] = timeTask
    }

    /**
     * Both callbacks come from the tick receiver, and both run on the same tick when the elapsed
     * minutes are a multiple of 60.
     */
    interface TimedTaskListener {
        fun onTenMinutes()
        fun onHour()
    }
}
