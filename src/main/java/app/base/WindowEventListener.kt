/*
 * Callback that receives window events as an int type plus optional info.
 */
package app.base

import com.mivarex.gamesdkapp.data.WindowCallbackInfo

interface WindowEventListener {
    fun onWindowEvent(type: Int, info: WindowCallbackInfo?)
}
