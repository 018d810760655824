/*
 * Full-screen transparent loading dialog with an icon spinning about its centre. onCreate builds
 * the rotation, show() sizes the window and starts the rotation, and dismiss() clears it from the
 * icon before the base dismissal.
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R

class LoadingDialog(mContext: Context): Dialog(mContext) {
    /**
     * Assigned in onCreate, which Dialog runs during the first show() call, so it is set before
     * show() starts it.
     */
    lateinit var animation: Animation

    var iconView: ImageView? = null
    var messageView: TextView? = null

    override fun dismiss() {
        // The animation repeats forever, so it is stopped here before the dialog goes away.
        iconView?.clearAnimation()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.bs_payment_loading_dialog)
        SdkUtils.setupDialogWindow(this, true)

        iconView = findViewById<ImageView?>(R.id.bs_payment_loading_dialog_icon)
        messageView = findViewById<TextView?>(R.id.bs_payment_loading_dialog_message)

        // Turns from 0 to 360 degrees around the view's own centre, with the pivot at 0.5, 0.5
        // relative to itself.
        animation = RotateAnimation(
            0F, 360F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F)

        animation.interpolator = AccelerateDecelerateInterpolator()
        // Each turn takes 1000 ms, eases in and out, and restarts from 0 indefinitely.
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        animation.fillAfter = true
    }

    override fun show() {
        super.show()

        window?.also {
            it.setBackgroundDrawable(ColorDrawable(context.getColor(android.R.color.transparent)))

            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT

            it.attributes = attributes
        }

        iconView?.startAnimation(animation)
    }
}
