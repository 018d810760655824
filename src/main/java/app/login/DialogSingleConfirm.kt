/*
 * Wraps an AlertDialog around an inflated single-button layout and shows it as a full-width sheet
 * anchored to the bottom of the screen. The constructor inflates the view once and looks up the
 * title, message and confirm views. Callers fill them through the setters and then call show().
 * show() styles the window, displays the dialog, removes the padding that the dialog's containers
 * add around the content, and finally resizes the window.
 */
package app.login

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.Button
import android.widget.TextView
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R

class DialogSingleConfirm(val context : Context) {
    var dialog: AlertDialog = AlertDialog.Builder(context).create()
    var contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_msg_single_confirm,null)
    var titleView: TextView = contentView.findViewById(R.id.tv_title)
    var messageView: TextView = contentView.findViewById(R.id.tv_content)
    var confirmButton: Button = contentView.findViewById(R.id.tv_confirm)

    init {
        dialog.setView(contentView)
    }

    fun setContent(text:CharSequence) = run {
        messageView.text = text
    }
    fun setConfirmListener(clickListener: OnConfirmListener) = run {
        confirmButton.setOnClickListener(ConfirmClickListener(clickListener))
    }
    fun setTitle(text:CharSequence) = run {
        titleView.text = text
    }

    fun show() {
        val window  =dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setBackgroundDrawable(context.getDrawable(R.drawable.shape_dialog_group_10dp))
        window?.setWindowAnimations(R.style.LoginBottomDialogAnimation)
        SdkUtils.setupDialogWindow(dialog,true)
        dialog.show()
        // strip the padding of every container the dialog wraps around the content
        var p : ViewParent? = contentView.parent
        // The walk stops at the first parent that is not a ViewGroup, which is the view root at
        // the top of the hierarchy.
        while (p is ViewGroup) {
            p.setPadding(0,0,0,0)
            p = p.parent
        }
        // The size is set after dialog.show(). The attributes object is then assigned back to the
        // window so that the MATCH_PARENT width is applied.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes  = lp
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
