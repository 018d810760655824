/*
 * Token listener that passes the JSON result, possibly null, together with the channel to
 * onPhoneInfoResult. It runs inside a GlobalScope coroutine, so the callback returns at once. The
 * result code i is not passed on.
 */
package app.login

import com.cmic.sso.sdk.auth.TokenListener
import com.mivarex.gamesdkapp.login.onPhoneInfoResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class QuickPhoneInfoCallback(val channel: Channel<Boolean>) : TokenListener {
    override fun onGetTokenComplete(i: Int, obj: JSONObject?) {
        GlobalScope.launch {
            onPhoneInfoResult(obj, channel)
        }
    }


}
