/*
 * Reloads the web view activity's current URL when clicked, and does nothing if that URL is null.
 */
package app.features

import android.view.View
import com.mivarex.gamesdkapp.ui.WebViewActivity

class WebViewClickListener(activity : WebViewActivity) : View.OnClickListener {
    private val activity = activity
    override fun onClick(v: View?) {
        val url = activity.currentUrl
        if (url!= null) activity.loadPage(url)
    }
}
