/*
 * Decides whether each of four windows (marquee, advertise, huge advertise, exit promotion) should
 * be shown by fetching its content from Injection.appRepository and comparing it with a locally
 * stored display record. Each public method starts a GlobalScope coroutine on the main dispatcher
 * and returns at once. The coroutine reads the record and calls the network on IO, then passes
 * either the fetched data or null to the caller's callback. The response's Rate picks the rule: 1
 * shows unless the record is newer than the update time, 2 shows every time, and 3 shows at most
 * once per calendar day. Only getExitInfo uses the shared mExitRequest flag to block overlapping
 * calls.
 */
package com.mivarex.gamesdkapp.util

import android.util.Log
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.AdvertiseInfo
import com.mivarex.gamesdkapp.data.AdvertiseUserInfo
import com.mivarex.gamesdkapp.data.HugeAdvertiseInfo
import com.mivarex.gamesdkapp.data.MarqueeInfo
import com.mivarex.gamesdkapp.data.PKG_FIND_GOOD_GAME
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.injection.Injection
import com.mivarex.gamesdkapp.net.ApiResult
import com.blankj.utilcode.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WindowRuleUtils {
    private const val TAG = "WindowRuleUtils"
    /**
     * True from the moment getExitInfo accepts a call until its coroutine finishes; while it is
     * true, further getExitInfo calls return without ever invoking their callback.
     */
    private var mExitRequest = false

    private fun <T>decorateJudge(callback : (T) -> Unit) {
    }

    fun getMarqueeInfo(callback: (MarqueeInfo?) -> Unit) {
        // The callback always runs on the main thread; record and network reads are moved to IO.
        // Without a token (no AppGlobals.bsUserInfo yet) the callback gets null.
        GlobalScope.launch(Dispatchers.Main) {
            // return@launch callback(null) invokes the callback first and then ends the coroutine,
            // so the caller still gets exactly one answer when no user is logged in.
            val token = AppGlobals.bsUserInfo?.token ?: return@launch callback(null)
            // The record is read before the request so the Rate rules below can compare its
            // lastTimeSeconds against the server's timestamps; a null record means nothing has
            // been stored yet, and every rule then shows the content.
            val record =
                withContext(Dispatchers.IO) { Injection.appRepository.marqueeDataRecord() }
            val result = withContext(Dispatchers.IO) {
                Injection.appRepository.getMarquee(
                    token,
                    UserInfo(
                        AppGlobals.bsUserInfo?.appId,
                        AppGlobals.bsUserInfo?.appKey
                    )
                )
            }
            when (result) {
                is ApiResult.Success -> if (result.data == null) callback(null) else {
                    // The analytics event fires for every non-null response, before the
                    // empty-content check, so content that ends up hidden is still counted; this
                    // method sends content_type 2, getAdvertiseInfo sends 1 and getHugeAdvertise
                    // sends 0.
                    val paramsMap = mapOf<String, Any>("content_type" to 2, "content_id" to "${result.data.ID}")
                    AnalyticsUtil.onEvent(1710010L, AnalyticsUtil.getMultiplePackage(paramsMap))
                    if (result.data.Content.isNullOrEmpty())
                        return@launch callback(null)
                    // Any rate other than 1, 2 or 3 gets a null callback.
                    when (result.data.Rate) {
                        1 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                // The two values are compared directly, so they must use the same
                                // unit; with lastTimeSeconds 1000 and UpdateAt 900 the result is
                                // null, and with UpdateAt 1000 the data is shown because the test
                                // is strictly greater.
                                if (record.lastTimeSeconds > result.data.UpdateAt)
                                    callback(null)
                                else
                                    callback(result.data)
                            }
                        }

                        2 -> callback(result.data)
                        3 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                // The stored seconds are multiplied by 1000 because
                                // TimeUtils.isToday takes milliseconds; if the stored time falls
                                // on the current day the window is suppressed, and otherwise it is
                                // shown.
                                if (TimeUtils.isToday(record.lastTimeSeconds * 1000))
                                    callback(null)
                                else
                                    callback(result.data)
                            }
                        }

                        else -> callback(null)
                    }
                }

                else -> callback(null)
            }
        }
    }

    /**
     * Follows the same flow and Rate rules as getMarqueeInfo, but the request also carries the
     * installed version code of PKG_FIND_GOOD_GAME.
     */
    fun getAdvertiseInfo(callback: (AdvertiseInfo?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val token = AppGlobals.bsUserInfo?.token ?: return@launch callback(null)
            val record =
                withContext(Dispatchers.IO) { Injection.appRepository.advertiseDataRecord() }
            val result = withContext(Dispatchers.IO) {
                Injection.appRepository.getAdvertiseInfo(
                    token,
                    AdvertiseUserInfo(
                        AppGlobals.bsUserInfo?.appId,
                        AppGlobals.bsUserInfo?.appKey,
                        getAppVersionCode(PKG_FIND_GOOD_GAME)
                    )
                )
            }
            when (result) {
                is ApiResult.Success -> if (result.data == null) callback(null) else {
                    val paramsMap = mapOf<String, Any>("content_type" to 1, "content_id" to "${result.data.ID}")
                    AnalyticsUtil.onEvent(1710010L, AnalyticsUtil.getMultiplePackage(paramsMap))
                    if (result.data.Content.isNullOrEmpty())
                        return@launch callback(null)
                    when (result.data.Rate) {
                        1 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                if (record.lastTimeSeconds > result.data.UpdateAt)
                                    callback(null)
                                else
                                    callback(result.data)
                            }
                        }

                        2 -> callback(result.data)
                        3 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                if (TimeUtils.isToday(record.lastTimeSeconds * 1000))
                                    callback(null)
                                else
                                    callback(result.data)
                            }
                        }

                        else -> callback(null)
                    }
                }

                else -> callback(null)
            }
        }
    }

    /**
     * Follows the same flow as getAdvertiseInfo, with three differences: a 500 ms pause before
     * work begins, an isIgnore check that takes priority over Rate, and no check for empty
     * content.
     */
    fun getHugeAdvertise(callback: (HugeAdvertiseInfo?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val token = AppGlobals.bsUserInfo?.token ?: return@launch callback(null)
            // delay suspends without blocking the main thread, so the record read and the request
            // start half a second after the call.
            delay(500)
            val record =
                withContext(Dispatchers.IO) { Injection.appRepository.hugeAdvertiseDataRecord() }
            Log.d(TAG, "huge data:$record")
            val result = withContext(Dispatchers.IO) {
                Injection.appRepository.getHugeAdvertiseInfo(
                    token,
                    AdvertiseUserInfo(
                        AppGlobals.bsUserInfo?.appId,
                        AppGlobals.bsUserInfo?.appKey,
                        getAppVersionCode(PKG_FIND_GOOD_GAME)
                    )
                )
            }
            when (result) {
                is ApiResult.Success -> if (result.data == null) callback(null) else {
                    val paramsMap = mapOf<String, Any>("content_type" to 0, "content_id" to "${result.data.ID}")
                    AnalyticsUtil.onEvent(1710010L, AnalyticsUtil.getMultiplePackage(paramsMap))

                    // When the stored record is marked isIgnore and is newer than the update time,
                    // the window is suppressed whatever the Rate, including rate 2; for example,
                    // isIgnore with lastTimeSeconds 2000 and UpdateAt 1500 returns null here.
                    if (record != null && record.isIgnore && record.lastTimeSeconds > result.data.UpdateAt) {
                        Log.d(TAG, "huge data return")
                        return@launch callback(null)
                    }
                    when (result.data.Rate) {
                        1 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                if (record.lastTimeSeconds > result.data.UpdateAt) {
                                    Log.d(TAG, "huge record once callback null")
                                    callback(null)
                                }
                                else {
                                    Log.d(TAG, "huge record once callback info")
                                    callback(result.data)
                                }
                            }
                        }

                        2 ->  {
                            Log.d(TAG, "huge record all callback info")
                            callback(result.data)
                        }
                        3 -> {
                            if (record == null) {
                                Log.d(TAG, "huge record day callback null")
                                callback(result.data)
                            }
                            else {
                                if (TimeUtils.isToday(record.lastTimeSeconds * 1000)){
                                    Log.d(TAG, "huge record day time callback null")
                                    callback(null)
                                }else {
                                    Log.d(TAG, "huge record day else callback info")
                                    callback(result.data)
                                }
                            }
                        }

                        else -> callback(null)
                    }
                }

                else -> callback(null)
            }
        }
    }

    /**
     * The check and set of mExitRequest happen on the caller's thread before the coroutine starts,
     * so a second call made before this one finishes is dropped silently rather than queued.
     */
    fun getExitInfo(callback: (PromoteInfo?) -> Unit) {
        if (mExitRequest) {
            Log.d(TAG, "request exit ing........")
            return
        }
        mExitRequest = true
        GlobalScope.launch(Dispatchers.Main) {
            val token = AppGlobals.bsUserInfo?.token
            if (token == null) {
                // The flag must be cleared before this early return, or every later getExitInfo
                // call would be rejected for the life of the process.
                mExitRequest = false
                return@launch callback(null)
            }
            val record =
                withContext(Dispatchers.IO) { Injection.appRepository.exitDataRecord() }
            val result = withContext(Dispatchers.IO) {
                Injection.appRepository.getPromoteInfo(
                    token,
                    AdvertiseUserInfo(
                        AppGlobals.bsUserInfo?.appId,
                        AppGlobals.bsUserInfo?.appKey,
                        getAppVersionCode(PKG_FIND_GOOD_GAME)
                    )
                )
            }
            when (result) {
                is ApiResult.Success -> if (result.data == null) callback(null) else {
                    Log.d(TAG, "getExitInfo: ${result.data}")
                    // Unlike the other three methods, this one sends no analytics event and does
                    // not check Content; rate 0 is listed explicitly, but it leads to the same
                    // null result as any other unknown rate.
                    when (result.data.Rate) {
                        0 -> callback(null)

                        1 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                // This rule uses the UpdatedAt field of PromoteInfo rather than
                                // UpdateAt, and otherwise behaves like rate 1 above: a record
                                // strictly newer than the update time hides the promotion.
                                if (record.lastTimeSeconds > result.data.UpdatedAt)
                                    callback(null)
                                else
                                    callback(result.data)
                            }
                        }

                        2 -> callback(result.data)
                        3 -> {
                            if (record == null)
                                callback(result.data)
                            else {
                                if (TimeUtils.isToday(record.lastTimeSeconds * 1000))
                                    callback(null)
                                else
                                    callback(result.data)
                            }
                        }

                        else -> callback(null)
                    }
                }

                else -> callback(null)
            }
            // Runs on the main dispatcher after the callback has been invoked, so a getExitInfo
            // call made from inside the callback still finds the flag set and is dropped.
            mExitRequest = false
        }
    }

}
