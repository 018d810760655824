/*
 * Runnable that swaps a FloatMenuWindow's scroll content for a menu built from one topic group,
 * then resizes the window to fit. It fills TopicMenuBuilder's topicInfo and topicItemTypes and
 * renders its container. It then places that container in the ScrollView and has the window
 * recompute the topic height from the same item list.
 */
package app.floatview.menu;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import app.main.floatview.menu.TopicMenuBuilder;

import java.util.List;

public final class MenuLayoutTask implements Runnable {
  public final FloatMenuWindow topicHolder;
  public final ScrollView scrollView;
  public final TopicMenuBuilder topicAdapter;
  public final RespMenuTopicInfo.MenuTopicInfo menuTopic;
  public final LinearLayout.LayoutParams topicLayoutParams;

  @Override
  public final void run() {
    FloatMenuWindow topicHolder = this.topicHolder;
    ScrollView scrollView = this.scrollView;
    TopicMenuBuilder topicAdapter = this.topicAdapter;
    RespMenuTopicInfo.MenuTopicInfo menuTopic = this.menuTopic;
    LinearLayout.LayoutParams topicLayoutParams = this.topicLayoutParams;
    // A ScrollView accepts only one direct child, so the old content must be removed before the
    // new container is added, or addView would fail.
    scrollView.removeAllViews();
    // Builder state is set before render() so container reflects this topic's items.
    topicAdapter.topicInfo = menuTopic;
    topicAdapter.topicItemTypes = menuTopic.getTopics();
    topicAdapter.render();
    scrollView.addView(topicAdapter.container);
    FloatMenuWindow menuWindow = topicHolder;
    List<RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo> topics = menuTopic.getTopics();
    int flag = FloatMenuWindow.DEFAULT_FLAG;
    // requestLayout follows updateTopicHeight so the window remeasures with the new content.
    menuWindow.updateTopicHeight(topicLayoutParams, topics);
    topicHolder.requestLayout();
  }

  public MenuLayoutTask(FloatMenuWindow topicHolder, ScrollView scrollView, TopicMenuBuilder topicAdapter, RespMenuTopicInfo.MenuTopicInfo menuTopic, LinearLayout.LayoutParams topicLayoutParams) {
    this.topicHolder = topicHolder;
    this.scrollView = scrollView;
    this.topicAdapter = topicAdapter;
    this.menuTopic = menuTopic;
    this.topicLayoutParams = topicLayoutParams;
  }
}
