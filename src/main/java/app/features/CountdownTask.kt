/*
 * On each timer tick, posts a CountdownTask2 to the window's view so the work runs on the UI
 * thread; if the view is null, nothing is posted.
 */
package app.features

import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CountdownTask(val window: ForbidWindow, val counter: Ref.IntRef) : TimerTask() {
    override fun run() {
        window.mView?.post(CountdownTask2(window, counter))
    }
}
