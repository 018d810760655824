/*
 * Shows an advertisement in a centred popup with a title, a list of article content, an optional
 * source icon and an optional jump button, and records when it was shown. initView places the
 * window and onViewCreated wires the close icon. setContent then fills the views from an
 * AdvertiseInfo, and every view lookup in it is null-safe, so any view that is missing is skipped
 * without error. saveData writes a timestamp row on the IO dispatcher.
 */
package com.mivarex.gamesdkapp.ui

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.gamesdkapp.data.AdvertiseInfo
import com.mivarex.gamesdkapp.db.GameDatabase
import com.mivarex.gamesdkapp.major.R
import app.permission.AppGlobals
import app.base.PopupView
import app.features.AdvertiseClickListener
import app.features.AdvertiseWindowClickListener
import app.features.ArticleAdapter
import app.data.local2.AdvertiseRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdvertiseWindow(context: Context) : PopupView(context) {
    override fun initView() {
        showAt(Point(0, 70))
        windowParams?.gravity = Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.window_advertise
    }


    override fun onViewCreated(view: View) {
        mView?.run {
            findViewById<ImageView>(R.id.img_close)?.run {
                setOnClickListener(AdvertiseWindowClickListener(this@AdvertiseWindow))
            }
        }
    }

    fun setContent(info: AdvertiseInfo) {
        // Source 0 shows the icon; any other value hides it with GONE, so it takes no space.
        if (info.Source == 0) {
            mView?.findViewById<ImageView>(R.id.img_icon)?.run {
                visibility = View.VISIBLE
            }
        } else {
            mView?.findViewById<ImageView>(R.id.img_icon)?.run {
                visibility = View.GONE
            }
        }
        mView?.findViewById<TextView>(R.id.tv_title)?.run {
            text = info.Title
        }

        mView?.findViewById<RecyclerView>(R.id.recycler)?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The empty lambda leaves the article rows without any tap action.
            this.adapter = ArticleAdapter(info.Content) {}
        }

        info.DeepLink?.let {
            val button = mView?.findViewById<Button>(R.id.bt_jump)
            button?.setOnClickListener(AdvertiseClickListener(this, info))
        }

        // With no DeepLink the button gets no listener and is made INVISIBLE, so it still keeps
        // its place in the layout.
        if (info.DeepLink == null) {
            mView?.findViewById<Button>(R.id.bt_jump)?.run {
                visibility = View.INVISIBLE
            }
        }
    }

    // Stores when the advertisement was shown for the current app id
    fun saveData() {
        // The insert runs on IO so it stays off the main thread. The time is stored in whole
        // seconds, so 12345678 ms becomes 12345. appId must be non-null.
        GlobalScope.launch(Dispatchers.IO) {
            GameDatabase.getDatabase(context).getGameDao()
                .insert(AdvertiseRecord(AppGlobals.bsUserInfo?.appId!!, System.currentTimeMillis() / 1000))
        }
    }
}
