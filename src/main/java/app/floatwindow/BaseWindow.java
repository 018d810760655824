/*
 * Overlay window base with neutral defaults for subclasses to override: gravity 0, layout 0, and
 * null location and size. It reports attach and close to an optional ItemCallback set through
 * setWindowLifeCycle.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import app.listener.ItemCallback;
import app.overlay.WindowView;

public class BaseWindow extends WindowView {
    /**
     * Passed as the result flag when the window closes; ShakeWindow sets it from whichever button
     * is pressed.
     */
    public boolean autoRemove = true;
    public ItemCallback<WindowView> lifeCycle;

    @Override // app.overlay.WindowView
    public int getGravity() {
        return 0;
    }

    @Override // app.overlay.WindowView
    public int getLayoutRes() {
        return 0;
    }

    @Override // app.overlay.WindowView
    public Point getLocation() {
        return null;
    }

    @Override // app.overlay.WindowView
    public Point getSize() {
        return null;
    }

    @Override // app.overlay.WindowView
    public void onInit() {
    }

    public BaseWindow(Context context) {
        super(context);
    }

    @Override // app.overlay.WindowView
    public void onContentAttached(View view) {
        // Both notifications are skipped while no callback is set.
        if (null != lifeCycle) {
            this.lifeCycle.onItemUpdate(this, 1);
        }
    }

    @Override // app.overlay.WindowView
    public void onClose() {
        if (null != lifeCycle) {
            this.lifeCycle.onItemResult(this, autoRemove, 0);
        }

    }

    public void setWindowLifeCycle(ItemCallback<WindowView> resultCallback) {
        this.lifeCycle = resultCallback;
    }

}
