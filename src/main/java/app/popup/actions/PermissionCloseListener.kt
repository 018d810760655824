/*
 * A click handler that finishes the given PermissionManagementActivity whichever view was clicked;
 * the view argument may be null.
 */
package app.popup.actions

import android.view.View
import com.mivarex.floatwindow.activity.PermissionManagementActivity

/**
 * Closes the permission management screen on click.
 */
class PermissionCloseListener(
    private val activity: PermissionManagementActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val c = PermissionManagementActivity.INITIAL_FLAG
        activity.finish()
    }
}
