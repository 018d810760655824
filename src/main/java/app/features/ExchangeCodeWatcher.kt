/*
 * Keeps tv_exchange selected while the watched input holds any text. It is cleared when the text
 * is empty or null. Only afterTextChanged acts; the other two TextWatcher callbacks do nothing.
 */
package app.features

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.ui.MySaleWindow

class ExchangeCodeWatcher(val window: MySaleWindow) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        window.findViewById<TextView>(R.id.tv_exchange).isSelected = !(s?.isEmpty() ?: true)
    }
}
