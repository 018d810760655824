/*
 * Click handler that passes the tapped topic's Type and Name, with its position, to the adapter
 * listener's onFeatureClick.
 */
package app.features

import android.view.View

class TopicClickListener(
    private val topicsWindow: FeaturesAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        topicsWindow.mData.Topics[position].Url
        topicsWindow.mListener.onFeatureClick(
            topicsWindow.mData.Topics[position].Type,
            topicsWindow.mData.Topics[position].Name,
            position
        )
    }
}
