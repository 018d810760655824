package app.login

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class QuickPhoneInfoCallback(val channel: Channel<Any>) : f.g.a.a.b.e_2 {
    override fun a(i: Int, obj: JSONObject?) {
        // Runs in GlobalScope, not tied to any screen. The int code is ignored.
        GlobalScope.launch {
            quickPhoneInfo(obj, channel)
        }
    }


}
