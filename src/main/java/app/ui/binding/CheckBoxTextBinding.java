/*
 * Declares the binding holder for a layout with an agreement check box, a container and two text
 * views, each kept in a final field that the constructor sets once; CheckBoxTextBindingImpl finds
 * the views and supplies them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The component, root and local field count go straight to ViewDataBinding, and the four views
   * are stored under the names given.
   */
  public CheckBoxTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, LinearLayout container, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = checkBox;
    this.contentLayout = container;
    this.subtitleText = subtitle;
    this.titleText = title;
  }
}
