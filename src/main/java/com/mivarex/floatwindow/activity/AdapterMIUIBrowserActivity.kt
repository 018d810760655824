/*
 * Opens the URL from the act_key_browser_url extra as a browsable ACTION_VIEW intent in a new
 * task, then finishes. If starting that intent throws, it shows a toast instead. With no such
 * extra, nothing is launched and the activity stays open.
 */
package com.mivarex.floatwindow.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.util.SdkUtils.showToastText

//适配 MIUI 浏览器
class AdapterMIUIBrowserActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("act_key_browser_url")?.let {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val uri = Uri.parse(it)
                intent.data = uri
                intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
                showToastText(this, "未安装应用")
            }
            finish()
        }
    }
}
