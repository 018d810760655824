/*
 * Runnable that asks a float view to move to the screen side after 1000 ms. FloatViewHideScheduler
 * passes it to startDrawing.
 */
package app.floatview.menu;

import com.mivarex.servicefloatview.view.BsServiceFloatView;

public final class ScheduledHideTask implements Runnable {
  public final BsServiceFloatView floatView;

  @Override
  public final void run() {
    this.floatView.scheduleDelayToGoSide(1000);
  }

  public ScheduledHideTask(BsServiceFloatView floatView) {
    this.floatView = floatView;
  }
}
