/*
 * On click, runs the article adapter's callback, which receives nothing about which image was
 * tapped.
 */
package app.features

import android.view.View

class ArticleClickListener(val adapter: ArticleAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.mCallback.invoke()
    }


}
