/*
 * HideImageCallback that draws the top-edge hide image once on the float view's frame view. It
 * reads the frame view at call time and skips the draw if the frame view has been released.
 */
package app.floatview.menu;

import com.mivarex.servicefloatview.R;
import com.mivarex.servicefloatview.anim.BsFloatFrameView;
import com.mivarex.servicefloatview.view.BsServiceFloatView;

import floatview.touch.HideImageCallback;

public final class TopHideImageCallback implements HideImageCallback {
  public final BsServiceFloatView floatView;

  @Override
  public final void applyHideImage() {
    BsFloatFrameView bsFloatFrameView = this.floatView.frameView;
    if (bsFloatFrameView != null) {
      bsFloatFrameView.drawOnce(R.drawable.game_ball_hide_top);
    }
  }

  public TopHideImageCallback(BsServiceFloatView floatView) {
    this.floatView = floatView;
  }
}
