/*
 * Bottom-anchored tip dialog showing a single text layout, where tapping the title text dismisses
 * it. show() sets the window after the base call. In portrait the width matches the parent; in
 * landscape it is the length of the display's shorter side.
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.binding.LinearTextBinding
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R

internal class PayTipDialog(private val mContext: Context): Dialog(mContext) {
    lateinit var binding: LinearTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(mContext)
        // Inflated without a parent, then wrapped by the binding, whose root becomes the content
        // view.
        val view = inflater.inflate(R.layout.bs_one_tv_layout, null, false)

        binding = LinearTextBinding.bind(view)

        setContentView(binding.rootLayout)
        SdkUtils.setupDialogWindow(this, true)

        binding.titleText.setOnClickListener(DismissClickListener(this))
    }

    override fun show() {
        super.show()

        window?.also {
            it.setBackgroundDrawable(ColorDrawable(context.getColor(R.color.bs_dialog_background_color)))

            val ori = context.resources.configuration.orientation
            val attributes = it.attributes

            if(ori == Configuration.ORIENTATION_PORTRAIT) {
                attributes.width=WindowManager.LayoutParams.MATCH_PARENT
            } else {
                // The width falls back to MATCH_PARENT if no WindowManager is returned.
                val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                var sw = WindowManager.LayoutParams.MATCH_PARENT
                if (wm != null) {
                    val point = Point()
                    wm.defaultDisplay.getSize(point)

                    // For a 2400 x 1080 display this gives 1080, so the landscape dialog is no
                    // wider than the screen is in portrait.
                    sw = minOf(point.x, point.y)
                }

                attributes.width = sw
            }

            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
    }
}
