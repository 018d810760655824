package app.core.game.login

import android.view.View
import com.mivarex.gamesdkapp.login.ViewForLogin

/**
 * "同意" of the agreement panel: ticks both agreement boxes and goes on with the login mode that
 * led to the panel.
 */
class AgreementConfirmClickListener(private val host: ViewForLogin) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.binding.agreeCheckBox.isChecked = true
        host.binding.checkBoxBinding.agreeCheckBox.isChecked = true
        host.handleResumeState(true)
    }
}
