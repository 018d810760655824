/*
 * Shows a popup with the current user's avatar and nickname above a four-column grid of feature
 * topics. onViewCreated places the window, makes it watch outside touches without taking focus,
 * and fills the user header. The grid is built only when bindUserInfo is later called with a
 * FeaturesInfo that has topics. Topic clicks become window events for mCallback, some preceded by
 * a 1710002 tracking event. A touch outside while the window is visible sends event 1012.
 */
package app.features

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.PopupView
import app.net.http.RoundedRectTransformation
import app.permission.AppGlobals
import app.util.SdkUtils
import com.mivarex.gamesdkapp.data.FeatureTitleInfo
import com.mivarex.gamesdkapp.data.FeaturesInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide
import org.json.JSONException
import org.json.JSONObject
import app.analytics.EventTracker

class FeaturesWindow(context: Context) : PopupView(context) {
    override fun onViewCreated(view: View) {
        showAt(Point(600, 300))
        // Assigning replaces any flags set earlier. FLAG_WATCH_OUTSIDE_TOUCH is what lets
        // onTouchEvent receive ACTION_OUTSIDE, and FLAG_NOT_FOCUSABLE keeps key input away from
        // this window.
        windowParams?.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // With null data, only the header is filled from AppGlobals.bsUserInfo; no grid is built.
        bindUserInfo(null)

        mView?.findViewById<RelativeLayout>(R.id.rl_mine)?.setOnClickListener(MyCenterClickListener(this))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        if (action == MotionEvent.ACTION_OUTSIDE && visibility == View.VISIBLE) {
            Log.d("features", "click out side")
            mCallback?.onWindowEvent(1012, null)
        }

        // Returns true for every event, so all touches delivered here are consumed, not only
        // outside ones.
        return true;
    }

    override fun getLayoutId(): Int? {
        return R.layout.window_features
    }

    override fun initView() {
    }

    val viewWidth: Int
        get() = SdkUtils.dpToPx(284f)

    val viewHeight: Int
        get() = SdkUtils.dpToPx(134f)

    fun bindUserInfo(data: FeaturesInfo?) {
        // Both entries are null when bsUserInfo is null, in which case the name text is cleared.
        val userInfo = arrayOf<String?>(AppGlobals.bsUserInfo?.nickName, AppGlobals.bsUserInfo?.avatar)
        // Must be called only after the view exists, because mView!! throws otherwise.
        Glide.with(context).load(userInfo[1]).transform(RoundedRectTransformation(context,48)).into(mView!!.findViewById<ImageView>(R.id.img_head))

        mView?.findViewById<TextView>(R.id.tv_name)?.text=(userInfo[0]);
        data?.let { setAdapter(it) };
    }

    private fun setAdapter(data: FeaturesInfo) {
        // An empty topic list returns early and leaves any earlier adapter on the recycler.
        if (data.Topics.isEmpty()) {
            return
        }

        // Each call builds a new adapter that replaces the previous one.
        val featuresAdapter = FeaturesAdapter(data, object : FeaturesAdapter.FeatureClickListener {
            override fun onFeatureClick(code: Int, name: String, position: Int) {
                // If building the JSON fails, params stays empty and is still sent to the tracker.
                var params = ""
                // Codes map to window events as follows: 101 to 20, 102 to 21, 103 to 23, 104 to
                // 17, and 105 to 105. Only 101, 102 and 104 track an event first, and any other
                // code does nothing.
                when (code) {
                    101 -> {
                        try {
                            val jsonObj = JSONObject()
                            jsonObj.put("package", AppGlobals.channelName)
                            jsonObj.put("icon_url", "/gb/benefit")
                            // The title is added only for a non-empty name. For example, an empty
                            // name yields only package and icon_url.
                            if (name.isNotEmpty()) {
                                jsonObj.put("title", name)
                            }
                            params = jsonObj.toString()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        EventTracker.trackEvent(1710002, params)
                        mCallback?.onWindowEvent(20, FeatureTitleInfo(name))
                    }
                    102 -> {
                        try {
                            val jsonObj = JSONObject()
                            jsonObj.put("package", AppGlobals.channelName)
                            jsonObj.put("icon_url", "/gb/gift")
                            if (name.isNotEmpty()) {
                                jsonObj.put("title", name)
                            }
                            params = jsonObj.toString()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        EventTracker.trackEvent(1710002, params)
                        mCallback?.onWindowEvent(21, FeatureTitleInfo(name))
                    }
                    103 -> {
                        mCallback?.onWindowEvent(23, FeatureTitleInfo(name))
                    }
                    104 -> {
                        try {
                            val jsonObj = JSONObject()
                            jsonObj.put("package", AppGlobals.channelName)
                            jsonObj.put("icon_url", "/gb/feedback")
                            if (name.isNotEmpty()) {
                                jsonObj.put("title", name)
                            }
                            params = jsonObj.toString()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        EventTracker.trackEvent(1710002, params)
                        mCallback?.onWindowEvent(17, FeatureTitleInfo(name))
                    }
                    105 -> {
                        // Unlike the other codes, this one wraps the topic's Url, looked up by
                        // position in data, instead of its name.
                        mCallback?.onWindowEvent(105, FeatureTitleInfo(data.Topics[position].Url))
                    }
                }

            }
        })
        mView?.findViewById<RecyclerView>(R.id.recycler)?.apply {
            // Four cells per row, so six topics, for example, fill one row of four and a second
            // row of two.
            layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
            adapter = featuresAdapter
        }
    }
}
