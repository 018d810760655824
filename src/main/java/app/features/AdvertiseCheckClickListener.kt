/*
 * Handles a click in the advertise window by sending window event 19 to the window's callback, if
 * one is set, and then saving the checkbox state as the never-remind choice.
 */
package app.features

import android.view.View
import android.widget.CheckBox
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.HugeAdvertiseWindow

class AdvertiseCheckClickListener(service :HugeAdvertiseWindow, rootView :View) : View.OnClickListener {
    private val service = service
    private val rootView = rootView
    override fun onClick(v: View?) {
        service.mCallback?.onWindowEvent(19,null)
        service.recordNeverRemind(rootView.findViewById<CheckBox>(R.id.checkbox).isChecked)
    }
}
