/*
 * Shows a paged list of activity entries fetched from the repository and decides what tapping an
 * entry does based on the installed version of a helper package. Both the first load and later
 * pages go through getNetData, which runs the request on the IO dispatcher and then hands the
 * list, or null for any non-success result, to the base class callback on the main thread. The
 * click handler maps the helper's versionCode to one of three outcomes: a tip or window event 1016
 * when the package is missing, a too-old tip for versions 0 to 37, or a tracking event followed by
 * code 24 with the game link.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.gamesdkapp.data.ActivityInfo
import com.mivarex.gamesdkapp.data.ActivityList
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.data.WindowJumpInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import app.permission.AppGlobals
import app.analytics.EventTracker
import app.analytics.getAppString
import app.base.BaseListView
import app.base.ItemViewHolder
import app.features.ActivityAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class ActivityWindow(context: Context, title: String) : BaseListView<ActivityInfo>(context) {
    init {
        bindViews()
    }

    override fun getNoDataTip(): String {
        return context.getString(R.string.activity_empty)
    }

    override fun getNoMoreTip(): String {
        return context.getString(R.string.activity_no_more)
    }

    override fun getTitle(): String {
        return context.getString(R.string.item_activity)
    }

    override fun getLayoutId(): Int? {
        return R.layout.window_smart
    }


    override fun onViewCreated(view: View) {
        initSquareParams()
    }

    val TAG = ActivityWindow::class.java.simpleName

    override fun initView() {
        applyNoMoreTip()
    }

    /**
     * The first load always starts at 0, while loadPage passes its page number straight through as
     * the start argument; the page size of 10 is fixed in getNetData.
     */
    override fun loadData(callback: (data: List<ActivityInfo>?) -> Unit) {
        getNetData(callback, 0)
    }

    override fun loadPage(page: Int, callback: (List<ActivityInfo>?) -> Unit) {
        getNetData(callback, page)
    }

    override fun createAdapter(data: List<ActivityInfo>): RecyclerView.Adapter<*> {
        return ActivityAdapter(data){
            // Tapping an entry whose GameLink is empty does nothing.
            if (it.GameLink.isNotEmpty()) {
                val packageName = "com.mivarex.bsamagent"
                val version = if (!TextUtils.isEmpty(packageName)) {
                    try {
                        // Any NameNotFoundException becomes -1, so -1 stands for a missing
                        // package; for example, versionCode 37 takes the too-old branch and 38
                        // takes the launch branch.
                        AppGlobals.application.packageManager.getPackageInfo(packageName, 0)?.versionCode ?: -1
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1
                    }
                } else {
                    -1
                }
                val pkgInvalid = if (version == -1)true else false
                // Agent app not installed: MK devices only get a tip, others raise event 1016
                if (pkgInvalid) {
                    Log.d("AppUtil", "isMK :" + Build.ID)
                    // Only the Build.ID prefix decides between the tip and the window event.
                    if (Build.ID.startsWith("KLEN") || Build.ID.startsWith("MOBS")) {
                        sendContent(this, getAppString(R.string.good_game_empty))
                    } else {
                        mCallback?.onWindowEvent(1016, WindowJumpInfo(it.GameLink))
                    }
                } else if (version in 0..37) {
                    // Installed agent app is too old
                    sendContent(this@ActivityWindow, getAppString(R.string.good_game_low))
                } else {
                    val feedId = it.FeedID.toString()
                    // If building the JSON throws, the event is still tracked, but with an empty
                    // string.
                    val jsonStr = try {
                        val json = JSONObject()
                        json.put("package", AppGlobals.channelName)
                        json.put("banner_id", feedId)
                        json.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ""
                    }
                    EventTracker.trackEvent(1710005L, jsonStr)
                    sendCode(this, 24, it.GameLink)
                }
            }
        }
    }

    fun getNetData(callback: (data: List<ActivityInfo>?) -> Unit, start: Int) {
        // The coroutine starts on Main so that the callback runs on the UI thread, while the
        // network call inside withContext runs on IO.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                AppRepository.instance.run {
                    // Requires bsUserInfo and its token to be set; appId and appKey are passed on
                    // as they are, even when null.
                    val token: String = AppGlobals.bsUserInfo?.token!!
                    getActivityInfo(
                        token,
                        UserInfo(AppGlobals.bsUserInfo?.appId, AppGlobals.bsUserInfo?.appKey),
                        start,
                        10
                    )
                }
            }
            // A success result is cast to ActivityList and only its List is passed on.
            if (result is ApiResult.Success) {
                callback.invoke((result.data as ActivityList).List)
            } else {
                callback.invoke(null)
            }
        }
    }


}
