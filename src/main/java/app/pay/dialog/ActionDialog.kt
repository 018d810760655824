/*
 * Shows a bottom-anchored confirm dialog whose two controls report to an optional listener. The
 * layout is inflated in onCreate, and touches outside the dialog do not dismiss it. On each show
 * the window is made transparent, full width and pinned to the bottom of the screen.
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FrameButtonImageBinding
import app.util.SdkUtils

class ActionDialog(val mContext: Context) : Dialog(mContext) {
    private lateinit var binding: FrameButtonImageBinding

    /**
     * Nullable, so taps before a listener is set are ignored rather than failing.
     */
    var listener: ActionListener? = null

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameButtonImageBinding.inflate(LayoutInflater.from(mContext))
        setContentView(binding.rootLayout)
        setCanceledOnTouchOutside(false)
        // Neither handler dismisses the dialog; the listener must call dismiss if it should close.
        binding.confirmButton.setOnClickListener {
            listener?.onConfirm()
        }
        // The icon image acts as the cancel control and calls onCancel.
        binding.iconImage.setOnClickListener {
            listener?.onCancel()
        }
        SdkUtils.setupDialogWindow(this, true)
    }

    /**
     * onCreate runs inside super.show() the first time, so these window settings are applied
     * afterwards and take precedence over any set up there.
     */
    override fun show() {
        super.show()
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(context.getColor(android.R.color.transparent)))
            it.attributes = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
        }
    }
}
