package app.floatview.menu;

import android.view.WindowManager;

public final class WindowPositionTask implements Runnable {
  public final FloatTipsWindow windowHolder;

  @Override
  public final void run() {
    FloatTipsWindow window = this.windowHolder;
    // Recompute first so setPosition applies the new x and y to the window.
    window.updatePosition();
    WindowManager.LayoutParams layoutParams = window.layoutParams;
    window.setPosition(layoutParams.x, layoutParams.y);
  }

  public WindowPositionTask(FloatTipsWindow windowHolder) {
    this.windowHolder = windowHolder;
  }
}
