/*
 * Listens to the coupon and gift window: jumps are ignored, and every loading change, true or
 * false, skips the task.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;

    public class CouponGiftCallback implements OperateListener {
        public final CouponAndGiftTask task;

        public CouponGiftCallback(CouponAndGiftTask task) {
            this.task = task;
        }

        @Override
        public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            task.skip();
        }
    }
