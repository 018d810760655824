package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a FrameLayout root; getRoot returns the FrameLayout passed as rootLayout, never
 * one of the child views.
 */
public final class FrameButtonImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImage;

  public FrameButtonImageBinding(@NonNull FrameLayout rootLayout, @NonNull Button confirmButton,
      @NonNull ImageView iconImage, @NonNull TextView noticeLabel) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
