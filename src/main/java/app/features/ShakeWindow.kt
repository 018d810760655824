/*
 * Shows a popup anchored at the bottom centre that plays a frame animation from img_shake and
 * offers confirm and close buttons. Each button's listener gets the checkbox and this window.
 * onViewCreated places the window, starts the animation and attaches the listeners. show restarts
 * the animation if it has stopped, and stopShake halts it while it runs.
 */
package app.features

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import app.base.PopupView
import com.mivarex.gamesdkapp.major.R

class ShakeWindow(context: Context) : PopupView(context) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private var shakeAnimation: AnimationDrawable? = null
    override fun onViewCreated(view: View) {
        showAt(Point(0, 0))
        windowParams?.apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        // These !! calls throw if mView is null or the layout lacks the view, so window_shake must
        // contain button_positive, button_negative and check.
        val confirmButton=mView?.findViewById<Button>(R.id.button_positive)!!
        val closeButton=mView?.findViewById<Button>(R.id.button_negative)!!
        val checkbox=mView?.findViewById<CheckBox>(R.id.check)!!
        val imgView=mView?.findViewById<ImageView>(R.id.img_shake)
        // The image's drawable must be an AnimationDrawable, otherwise this cast throws.
        shakeAnimation=(imgView?.drawable!!) as AnimationDrawable
        shakeAnimation!!.start()
        confirmButton.setOnClickListener(ShakeTipsConfirmListener(checkbox,this))
        closeButton.setOnClickListener(ShakeTipsCheckListener(checkbox,this))
    }

    override fun getLayoutId(): Int? {
        return R.layout.window_shake
    }

    override fun initView() {
    }

    override fun show() {
        super.show()
        if(shakeAnimation?.isRunning == false){
            shakeAnimation?.start()
        }
        }

    fun stopShake(){
        if(shakeAnimation?.isRunning == true){
            shakeAnimation?.stop()
        }
    }

}
