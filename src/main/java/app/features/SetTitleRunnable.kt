/*
 * When run, sets the activity's action bar title, doing nothing if there is no action bar.
 */
package app.features

import com.mivarex.gamesdkapp.ui.BrowserActivity

class SetTitleRunnable(private val activity: BrowserActivity, private val title: String) : Runnable {
    override fun run() {
        activity.actionBar?.let {
            it.title = title
        }
    }
}
