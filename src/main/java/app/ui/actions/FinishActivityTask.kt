/*
 * A Runnable that only finishes the given one-pixel activity.
 */
package app.ui.actions

import com.mivarex.gamesdkapp.activity.BsOnePixelActivity

class FinishActivityTask(val activity: BsOnePixelActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
