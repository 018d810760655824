/*
 * Runs on the main thread after the ball is added. It shows the first cached welcome text through
 * a PanelLayoutListener on the ball's next layout, then copies the cached dot list into the
 * manager and redraws the badge.
 */
package app.floatview;

import android.text.TextUtils;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import app.floatview.topics.TopicsManager;

import java.util.List;

public final class WelcomeRunnable implements Runnable {

    public final FloatViewManager manager;
    public final List contents;
    public final TopicsManager info;

    public WelcomeRunnable(FloatViewManager manager, List contents, TopicsManager info) {
        this.manager = manager;
        this.contents = contents;
        this.info = info;
    }

    @Override
    public final void run() {
        FloatViewManager manager = this.manager;
        List contents = this.contents;
        TopicsManager info = this.info;

        //处理欢迎语
        if (!TextUtils.isEmpty(((RespMenuTopicInfo.MenuTopicInfo.WelcomeInfo) contents.get(0)).Welcome)) {
            String welcome = ((RespMenuTopicInfo.MenuTopicInfo.WelcomeInfo) contents.get(0)).Welcome;
            manager.onHome();
            // floatView must be non-null here; addFloatView sets it and is posted before this
            // runs.
            manager.floatView.getViewTreeObserver().addOnGlobalLayoutListener(new PanelLayoutListener(manager, welcome));
        }
        //处理数据红点
        manager.messageDots = info.menuInfo.getMessageDots();
        manager.updateDotBadge();
    }
}
