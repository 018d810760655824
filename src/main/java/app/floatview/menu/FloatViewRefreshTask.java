/*
 * Runnable that makes the float view held by the given listener show its fallback skin. It reads
 * the view from the listener when it runs, not when it is built.
 */
package app.floatview.menu;

import com.mivarex.servicefloatview.view.BsServiceFloatView;
import com.mivarex.servicefloatview.view.BsServiceFloatView.FloatListener;

public final class FloatViewRefreshTask implements Runnable {
  public final FloatListener floatListener;

  @Override
  public final void run() {
    BsServiceFloatView floatView = this.floatListener.floatView;
    String tag = BsServiceFloatView.TAG;
    floatView.showFallbackSkin();
  }

  public FloatViewRefreshTask(FloatListener floatListener) {
    this.floatListener = floatListener;
  }
}
