package app.floatview.menu;

import android.view.WindowManager;

public final class WindowPositionTask implements Runnable {
  public final FloatTipsWindow windowHolder;

  @Override
  public final void run() {
    FloatTipsWindow window = this.windowHolder;
    // Refresh first so updatePosition reapplies the current x and y to the refreshed layout.
    window.refreshLayout();
    WindowManager.LayoutParams layoutParams = window.layoutParams;
    window.updatePosition(layoutParams.x, layoutParams.y);
  }

  public WindowPositionTask(FloatTipsWindow windowHolder) {
    this.windowHolder = windowHolder;
  }
}
