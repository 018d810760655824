/*
 * Starts the float ball on the main thread and, when cached topic info has a non-null first
 * welcome entry, schedules the welcome and badge step after it.
 */
package app.floatview;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import app.floatview.topics.TopicsManager;

import java.util.List;

public final class FloatInitRunnable implements Runnable {

    public final FloatViewManager manager;

    public FloatInitRunnable(FloatViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        FloatViewManager manager = this.manager;
        //1.添加浮窗
        manager.handler.post(() -> manager.addFloatView());
        //2.处理缓存信息
        TopicsManager topics = TopicsManager.SingletonHolder.INSTANCE;
        if (topics.menuInfo != null) {
            List<RespMenuTopicInfo.MenuTopicInfo.WelcomeInfo> content = topics.menuInfo.getContent();
            if (content != null && !content.isEmpty() && content.get(0) != null) {
                // This is posted after the add step on the same main-looper handler, so
                // WelcomeRunnable runs after addFloatView.
                manager.handler.post(new WelcomeRunnable(manager, content, topics));
            }
        }
        //释放回调引用
        topics.refreshCallback = null;
    }
}
