/*
 * Runnable that makes the float view clickable again and, when a frame view is given, draws it
 * once with the stored int.
 */
package app.floatview.menu;

import com.mivarex.servicefloatview.anim.BsFloatFrameView;
import com.mivarex.servicefloatview.view.BsServiceFloatView;

public final class ClickableFrameTask implements Runnable {
  public final BsServiceFloatView floatView;
  public final BsFloatFrameView frameView;
  public final int visibility;

  @Override
  public final void run() {
    BsServiceFloatView bsServiceFloatView = this.floatView;
    bsServiceFloatView.setClickable(true);
    // frameView may be null. In that case only clickability is restored. Otherwise the stored int
    // is passed to drawOnce unchanged.
    if (this.frameView != null) {
        this.frameView.drawOnce(this.visibility);
    }
  }

  public ClickableFrameTask(BsServiceFloatView floatView, BsFloatFrameView frameView, int visibility) {
    this.floatView = floatView;
    this.frameView = frameView;
    this.visibility = visibility;
  }
}
