/*
 * Starts an exchange only when the clicked view is selected and no exchange is running. It sets
 * the exchanging flag first, so repeated clicks are ignored, then shows progress and passes the
 * items and the typed code to exchangeSale.
 */
package app.features

import android.view.View
import android.widget.EditText
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.MySaleWindow

class ExchangeClickListener(val window: MySaleWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v!!.isSelected && !window.exchanging) {
            window.exchanging = true
            val data = window.items
            window.showProgress()
            val code = window.findViewById<EditText>(R.id.edit).text.toString()
            window.exchangeSale(data, code)
        }
    }
}
