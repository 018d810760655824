/*
 * Click handler that passes the item's GameLink and its position to the image adapter's callback.
 */
package app.features

import android.view.View

class GameLinkClickListener(private val adapter: ImageListAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback.invoke(adapter.images[position].GameLink, position)

    }

}
