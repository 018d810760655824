/*
 * On click, stores shake_tips as false only if the checkbox is ticked, then sends event 1009 to
 * the owner's callback, if one is set.
 */
package app.features

import android.view.View
import android.widget.CheckBox
import com.blankj.utilcode.util.SPUtils

class ShakeTipsCheckListener(val checkBox: CheckBox, val owner: ShakeWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        if (checkBox.isChecked) {
            SPUtils.getInstance().put("shake_tips", false)
        }
        owner.mCallback?.onWindowEvent(1009, null)
    }
}
