/*
 * On click, reports code 7 with no payload to the window's callback, if one is set, and then saves
 * the window's data.
 */
package app.features

import android.view.View
import com.mivarex.gamesdkapp.ui.AdvertiseWindow

class AdvertiseWindowClickListener(val window: AdvertiseWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.mCallback?.onWindowEvent(7, null)
        window.saveData()//保存数据
    }

}
