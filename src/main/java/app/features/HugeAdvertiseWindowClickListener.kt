/*
 * On click, reports code 19 with no payload to the window callback, if one is set. It then records
 * the state of the checkbox_horizontal checkbox found in the view passed in.
 */
package app.features

import android.view.View
import android.widget.CheckBox
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.HugeAdvertiseWindow

//大广告弹窗点击事件listener
class HugeAdvertiseWindowClickListener(val window: HugeAdvertiseWindow, val view:View) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.mCallback?.onWindowEvent(19, null)
        window.recordNeverRemind(view.findViewById<CheckBox>(R.id.checkbox_horizontal).isChecked)//记录复选框勾选状态
    }

}
