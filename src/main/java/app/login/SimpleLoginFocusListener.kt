/*
 * Highlights the numbersLL container while the listened view has focus, swapping its background
 * between edittext_focused and edittext_unfocused; the container is looked up with findViewById on
 * every change.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.login.SimpleLoginActivity

class SimpleLoginFocusListener(private val activity: SimpleLoginActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<LinearLayout>(R.id.numbersLL).setBackgroundResource(R.drawable.edittext_focused)
        } else {
            activity.findViewById<LinearLayout>(R.id.numbersLL).setBackgroundResource(R.drawable.edittext_unfocused)
        }
    }
}
