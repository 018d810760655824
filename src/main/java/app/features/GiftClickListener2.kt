/*
 * Handles a click on a gift row. An empty key calls onGiftClick with the row position, and any
 * other key is passed to onCopy.
 */
package app.features

import android.view.View

class GiftClickListener2(key : String, controller : GiftListAdapter, pos:Int) : View.OnClickListener {
    private val giftKey = key
    private val controller = controller
    private val position=pos
    override fun onClick(v: View?) {
        if (this.giftKey.isEmpty()) controller.mCallback.onGiftClick(this.position)
        else controller.mCallback.onCopy(this.giftKey)
    }
}
