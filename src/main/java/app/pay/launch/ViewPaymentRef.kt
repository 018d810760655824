/*
 * Holds a payment view weakly, so this holder alone does not keep it alive.
 */
package app.pay.launch

import com.mivarex.gamesdkapp.pay.ViewForPayment
import java.lang.ref.WeakReference

class ViewPaymentRef(viewForPayment: ViewForPayment) {
    val viewRef = WeakReference(viewForPayment)
}
