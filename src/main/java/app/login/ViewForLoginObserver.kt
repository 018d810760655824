/*
 * Copies each observed Triple into the ViewForLogin binding. First becomes the action label and
 * historyFilter, second the title, and third the subtitle and historySortKey.
 */
package app.login

import androidx.lifecycle.Observer
import app.util.SdkUtils
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginObserver(private val viewForLogin: ViewForLogin) : Observer<Triple<String?, String?, String?>> {
    override fun onChanged(pair: Triple<String?, String?, String?>) {
        val binding = viewForLogin.binding
        binding.setActionLabel(pair.first)
        binding.setTitle(pair.second)
        binding.setSubtitle(pair.third)

        // Null parts become empty strings in these fields, while the binding receives them as they
        // are.
        viewForLogin.historySortKey = pair.third ?: ""
        viewForLogin.historyFilter = pair.first ?: ""

        SdkUtils.logDebugService(
            StringBuilder().append(" GameService.ViewForLogin , it.second: ").append(viewForLogin.historySortKey)
                .append(" , ")
                .append(binding.subtitleText).append(" , ").append(binding.titleText).toString()
        )
        // Applies the new values to the views now instead of on the next frame.
        binding.executePendingBindings()
    }
}
