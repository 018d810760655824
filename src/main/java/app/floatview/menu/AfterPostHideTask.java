/*
 * Runnable that FloatViewRelayoutTask hands to frameView.startDrawing. When it runs, it asks the
 * listener's float view to go to the screen side after 1000 ms.
 */
package app.floatview.menu;

import com.mivarex.servicefloatview.view.BsServiceFloatView.FloatListener;

public final class AfterPostHideTask implements Runnable {
  public final FloatListener floatViewHolder;

  @Override
  public final void run() {
    this.floatViewHolder.floatView.scheduleDelayToGoSide(1000);
  }

  public AfterPostHideTask(FloatListener floatViewHolder) {
    this.floatViewHolder = floatViewHolder;
  }
}
