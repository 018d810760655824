/*
 * When a row is tapped, passes the entry at the position captured at bind time to the adapter's
 * callback.
 */
package app.features

import android.view.View

//活动列表项点击 listener
class AdapterItemClickListener(val adapter: ActivityAdapter, val position: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        adapter.mCallback.invoke(adapter.mData[position])
    }

}
