/*
 * Declares the binding holder for a layout with two buttons in a bar, each kept in a final field;
 * DialogButtonsBindingImpl finds the views and fills them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonBar;

  /**
   * The last parameter is stored as buttonBar, and the two buttons keep their given order.
   */
  public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button first, Button second, LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = first;
    this.secondButton = second;
    this.buttonBar = header;
  }
}
