/*
 * Runnable that applies new layout params to the float view's frame view and then queues
 * FloatViewRelayoutTask on that view. This gives the chain: params, then drawing, then a delayed
 * move to the side.
 */
package app.floatview.menu;

import android.view.ViewGroup;

import com.mivarex.servicefloatview.view.BsServiceFloatView.FloatListener;

public final class LayoutParamsApplyTask implements Runnable {
  public final FloatListener floatListenerHolder;
  public final ViewGroup.LayoutParams layoutParams;

  @Override
  public final void run() {
    FloatListener floatListener = this.floatListenerHolder;
    ViewGroup.LayoutParams layoutParams = this.layoutParams;
    if (floatListener.floatView.frameView == null) {
      return;
    }
    floatListener.floatView.frameView.setLayoutParams(layoutParams);
    // The next step is posted rather than run directly, so drawing starts in a later message than
    // the params change. FloatViewRelayoutTask rechecks frameView because it may be released by
    // then.
    floatListener.floatView.frameView.post(new FloatViewRelayoutTask(floatListener));
  }

  public LayoutParamsApplyTask(FloatListener floatListener, ViewGroup.LayoutParams layoutParams) {
    this.floatListenerHolder = floatListener;
    this.layoutParams = layoutParams;
  }
}
