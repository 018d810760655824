/*
 * Binds the two-button layout by having mapBindings fill a three-slot array, with the bar in slot
 * 0 and the buttons in slots 1 and 2, then marking the binding dirty. With no variables,
 * executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogButtonsBindingImpl extends DialogButtonsBinding {
  @Nullable
  public static final SparseIntArray bindingIds = new SparseIntArray();
  static {
    bindingIds.put(2131230833, 1);
    bindingIds.put(2131230834, 2);
  }

  public long pendingFlags = -1L;

  public DialogButtonsBindingImpl(@Nullable DataBindingComponent tb, @NonNull View root) {
    this(tb, root, mapBindings(tb, root, 3, null, bindingIds));
  }

  // Takes the views looked up once by mapBindings
  private DialogButtonsBindingImpl(DataBindingComponent tb, View root, Object[] bindings) {
    // Clearing the bar's tag removes the marker mapBindings used to find it, and setRootTag links
    // the root view back to this binding.
    super(tb, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[0]);
    this.buttonBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means a rebind is due; requestRebind schedules executeBindings, which
      // sets it back to 0.
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
