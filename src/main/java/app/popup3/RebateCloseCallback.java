/*
 * Listens to the consumer rebate window. It ignores jumps and skips the task only when loading
 * turns on; a false loading change does nothing.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;

public class RebateCloseCallback implements OperateListener {
    public final ConsumerRebateTask task;

    public RebateCloseCallback(ConsumerRebateTask task) {
        this.task = task;
    }

    @Override
    public void onOperateJump(LifecycleWindowView window, OperateJumpBean op) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading)
            task.skip();
    }
}
