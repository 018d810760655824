package app.floatview.menu;

import com.mivarex.servicefloatview.view.BsServiceFloatView;

public final class FloatViewHideScheduler implements Runnable {
  public final BsServiceFloatView floatView;

  @Override
  public final void run() {
    BsServiceFloatView bsServiceFloatView = this.floatView;
    // Starts drawing with ScheduledHideTask as the runnable, which goes to the side after 1 s. A
    // ball already taken off the screen (its frame view released) has nothing to hide.
    if (bsServiceFloatView.frameView == null) {
      return;
    }
    bsServiceFloatView.frameView.startDrawing(new ScheduledHideTask(bsServiceFloatView));
  }

  public FloatViewHideScheduler(BsServiceFloatView floatView) {
    this.floatView = floatView;
  }
}
