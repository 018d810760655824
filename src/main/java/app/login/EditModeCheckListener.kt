/*
 * Switches the login history list into or out of edit mode: the checkbox label changes, each
 * account's deleteState follows isChecked, and the whole list is redrawn.
 */
package app.login

import android.widget.CompoundButton
import com.mivarex.gamesdkapp.login.ViewForLogin

class EditModeCheckListener(private val viewForLogin: ViewForLogin) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            viewForLogin.binding.noticeCheckBox.text = "完成"
        } else {
            viewForLogin.binding.noticeCheckBox.text = "编辑"
        }
        // accountMap must be set before the checkbox fires, because the !! throws on null.
        viewForLogin.accountMap!!.values.forEach { it.deleteState = isChecked }
        viewForLogin.historyAdapter?.notifyDataSetChanged()
    }
}
