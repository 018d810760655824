package app.coupon.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Keeps the window height in step with the visible display frame, in portrait only (orientation
 * 1).
 */
public final class WindowResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CouponWindow owner;

    public WindowResizeListener(CouponWindow box) {
        this.owner = box;
    }

    @Override
    public final void onGlobalLayout() {
        CouponWindow box = this.owner;
        if (box.getResources().getConfiguration().orientation == 1) {
            Rect rect = new Rect();
            box.getWindowVisibleDisplayFrame(rect);
            int screenH = rect.height();
            // pageIndex holds the frame height recorded at the end of the previous pass.
            int pageH = box.pageIndex;
            // An unchanged frame needs no update; updating anyway lays the window out again and
            // calls this listener again without end.
            if (screenH == pageH) return;
            if (screenH <= pageH) {
                // visible frame shrank since the last layout
                WindowManager.LayoutParams params = box.layoutParams;
                // Half the shrink is added. For example, a frame going from 2000 to 1400 adds 300
                // to the height.
                params.height += (pageH - rect.height()) / 2;
            } else if (pageH > 0) {
                // visible frame grew since the last layout
                WindowManager.LayoutParams params = box.layoutParams;
                // Half the growth is removed. For example, a frame going from 1400 to 2000 takes
                // 300 off. A recorded height of 0 skips this.
                params.height -= (rect.height() - box.pageIndex) / 2;
            }
            WindowManager.LayoutParams params = box.layoutParams;
            params.x = params.x;
            params.y = params.y;
            WindowManager mgr = box.windowManager;
            if (mgr != null)
                mgr.updateViewLayout(box, params);
            // The new height is recorded on every portrait pass, even when the window manager is
            // null.
            box.pageIndex = rect.height();
        }
    }
}
