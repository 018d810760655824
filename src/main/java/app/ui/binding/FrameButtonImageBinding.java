/*
 * Inflates or wraps the dialog_cancel_pay layout and finds its confirm button, close image and
 * notice text by id, throwing if any is absent. inflate creates the view without attaching it,
 * adds it to the parent only when asked, and passes it to bind, which checks the ids in turn and
 * builds the holder around the root FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.gamesdkapp.R;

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

  @NonNull
  public static FrameButtonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameButtonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters while the attach step below stays
    // under this method's control.
    View root = inflater.inflate(R.layout.dialog_cancel_pay, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameButtonImageBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on a miss, and the block returns only when all
    // three views are found; if iv_close is absent, for example, id still holds R.id.iv_close and
    // the exception below names it.
    missingId: {
      id = R.id.button_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView noticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel == null) {
        break missingId;
      }

      return new FrameButtonImageBinding((FrameLayout) rootView, confirmButton, iconImage, noticeLabel);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
