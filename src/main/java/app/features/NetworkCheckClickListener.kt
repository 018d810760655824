/*
 * Shows a toast on click that reports whether the device currently has a network with internet
 * capability.
 */
package app.features

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.WebViewActivity
import com.blankj.utilcode.util.ToastUtils

class NetworkCheckClickListener(activity: WebViewActivity) : View.OnClickListener {
    private val activity = activity
    override fun onClick(v: View?) {
        val manager =  AppGlobals.application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The result is false when there is no active network, no capabilities object or no
        // internet capability. The result is true only when all three are present.
        val isConnect = manager.activeNetwork?.run {
            manager.getNetworkCapabilities(this)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }?: false
        ToastUtils.showShort(activity.getString(if(isConnect) R.string.network_recovery else R.string.network_error_des))
    }
}
