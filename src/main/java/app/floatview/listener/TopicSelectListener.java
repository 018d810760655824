/*
 * Callback that receives a single selected topics entry from the menu topic data.
 */
package app.floatview.listener;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

public interface TopicSelectListener {
    void onTopicSelected(RespMenuTopicInfo.MenuTopicInfo.Topics topics);
}
