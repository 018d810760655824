/*
 * On click, a ticked checkbox writes shake_tips as false and an unticked one leaves it unchanged;
 * event 1010 is then sent to the owner's callback.
 */
package app.features

import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.SPUtils

class ShakeTipsConfirmListener(val checkBox: CheckBox, val owner: ShakeWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        if (checkBox.isChecked) {
            SPUtils.getInstance().put("shake_tips", false)
        }
        owner.mCallback?.onWindowEvent(1010, null)
    }
}
