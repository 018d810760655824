/*
 * Runnable queued by LayoutParamsApplyTask. It starts frame drawing with an AfterPostHideTask, so
 * the ball heads to the side 1000 ms later. It is skipped when the frame view has already been
 * released.
 */
package app.floatview.menu;

import com.mivarex.servicefloatview.view.BsServiceFloatView.FloatListener;

public final class FloatViewRelayoutTask implements Runnable {
  public final FloatListener floatListenerHolder;

  @Override
  public final void run() {
    FloatListener floatListener = this.floatListenerHolder;
    if (floatListener.floatView.frameView == null) {
      return;
    }
    floatListener.floatView.frameView.startDrawing(new AfterPostHideTask(floatListener));
  }

  public FloatViewRelayoutTask(FloatListener floatListener) {
    this.floatListenerHolder = floatListener;
  }
}
