/*
 * Carries out one web button action on the login view. Types 1 and 2 call handleResumeState with
 * true or false, type 4 opens the action's URL, and any other type does nothing.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.mivarex.gamecenter.base.bean.BtnActionBean
import com.mivarex.gamecenter.base.bean.WebViewInfo
import com.mivarex.gamesdkapp.innerweb.InnerWebActivity
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginOpenUrlRunnable(private val action:BtnActionBean,private val view:ViewForLogin):Runnable{
    override fun run() {
        when (action.type) {
            1 -> {
                view.handleResumeState(true)
            }
            2 -> {
                view.handleResumeState(false)
            }
            4 -> {
                // Outer-browser links go to whatever app handles ACTION_VIEW; otherwise the page
                // opens in InnerWebActivity.
                if (action.isUseOuterBrowser) {
                    with(Intent(Intent.ACTION_VIEW)) {
                        // The label is needed because, inside with(Intent), a bare action would
                        // resolve to the Intent's own action property instead of this runnable's
                        // BtnActionBean.
                        data = Uri.parse(this@ViewForLoginOpenUrlRunnable.action.url)
                        try {
                            view.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            Log.e("DisplayUtils", "no available browser")
                        }
                    }

                } else {
                    val info = WebViewInfo().apply {
                        url = action.url
                        isShowTitle = false
                    }
                    with(Intent(view, InnerWebActivity::class.java)) {
                        val bundle = Bundle()
                        // InnerWebActivity receives the page as a parcelable WebViewInfo under the
                        // key "webInfo", with its title hidden.
                        bundle.putParcelable("webInfo", info)
                        putExtras(bundle)
                        view.startActivity(this)
                    }
                }
            }
            else -> {

            }

        }

    }
}
