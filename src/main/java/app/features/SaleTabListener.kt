/*
 * Reports analytics when a tab in the sale window is selected, and ignores reselect and unselect.
 * For tab 0 or tab 1, it builds JSON with the channel name, a path under icon_url and the tab's
 * title string, then tracks event 1710002. Any other position, or a null tab, reports nothing. The
 * two branches differ only in the path and the title resource.
 */
package app.features

import android.util.Log
import app.analytics.EventTracker
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.major.R
import com.google.android.material.tabs.TabLayout
import org.json.JSONException
import org.json.JSONObject

class SaleTabListener(val window: SaleWindow) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Log.d("sale", "tab select:${tab?.position}")
        if (tab?.position == 0) {//"我的优惠券tab"
            val tabTitle= window.context.getString(R.string.my_sale)
            val prefix = "/gb/coupon"
            val attrs = mapOf(
                "icon_url" to prefix,
                "title" to tabTitle
            )

            // If put throws, json remains an empty string and the event is still tracked with it.
            var json: String = ""
            try {
                val jsonObject = JSONObject()
                jsonObject.put("package", AppGlobals.channelName)
                for (attr in attrs) {
                    // A key whose value is empty is skipped, so a blank title string leaves title
                    // out of the JSON instead of sending an empty value.
                    if (attr.value.isNotEmpty())
                        jsonObject.put(attr.key, attr.value)
                }
                json = jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            EventTracker.trackEvent(1710002, json)//上报事件
        } else if (tab?.position == 1) {//"更多"tab
            val tabTitle= window.context.getString(R.string.more_sale)
            val prefix = "/gb/coupon/more"
            val attrs = mapOf(
                "icon_url" to prefix,
                "title" to tabTitle
            )

            var json: String = ""
            try {
                val jsonObject = JSONObject()
                jsonObject.put("package", AppGlobals.channelName)
                for (attr in attrs) {
                    if (attr.value.isNotEmpty())
                        jsonObject.put(attr.key, attr.value)
                }
                json = jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            EventTracker.trackEvent(1710002, json)//上报事件
        }
    }
}
