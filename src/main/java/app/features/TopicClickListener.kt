package app.features

import android.view.View

class TopicClickListener(
    private val topicsWindow: FeaturesAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        topicsWindow.data.topics[position].url
        // Reports the topic's type and name with its adapter position.
        topicsWindow.listener.onTopicClick(
            topicsWindow.data.topics[position].type,
            topicsWindow.data.topics[position].name,
            position
        )
    }
}
