/*
 * Hides rootLayout with GONE and switches ViewForLogin to MODE_HISTORY. It then calls
 * handleResumeState(true), which runs with the new mode already set.
 */
package app.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

class ViewForLoginEditClickListener(private val viewForLogin: ViewForLogin) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = viewForLogin.binding
        binding.rootLayout.visibility = View.GONE
        viewForLogin.loginMode = viewForLogin.MODE_HISTORY
        viewForLogin.handleResumeState(true)
    }
}
