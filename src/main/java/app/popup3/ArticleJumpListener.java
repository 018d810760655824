/*
 * Reacts to the user's actions on a shown article popup. A jump reports event 1710012 with the
 * article id, hands the jump to the task and then skips. A loading change only skips.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.popupwindow.bean.ArticleAdvertiseInfo;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

import java.util.HashMap;

public class ArticleJumpListener implements OperateListener {
    public final ArticleAdvertiseTask task;
    public final ArticleAdvertiseInfo info;

    public ArticleJumpListener(ArticleAdvertiseTask task, ArticleAdvertiseInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {
        HashMap<String, Object> params = new HashMap();
        params.put("content_type", 1);
        params.put("content_id", info.getID());
        SdkUtils.reportEvent(1710012L, params);
        // Skip comes after the jump, so the task moves on only once the jump has been handed off.
        task.jump(view, bean);
        task.skip();
    }

    @Override
    public void onLoadingChanged(boolean closed) {
        task.skip();
    }
}
