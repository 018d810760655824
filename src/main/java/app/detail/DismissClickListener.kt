/*
 * Click handler that closes the given dialog first, then runs the callback.
 */
package app.detail

import android.app.AlertDialog
import android.view.View

class DismissClickListener(
    private val dialog:AlertDialog,
    private val callback:()->Unit):View.OnClickListener {

    override fun onClick(p0: View?) {
       dialog.dismiss()
       callback.invoke()
    }
}
