/*
 * Binds the check-box-and-text layout: the constructor has mapBindings collect the views into a
 * four-slot array, hands them to CheckBoxTextBinding, then marks everything dirty. No variables or
 * observable fields are handled, so a rebind only clears pendingFlags and never changes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

public class CheckBoxTextBindingImpl extends CheckBoxTextBinding {
  @Nullable
  public static final SparseIntArray bindingIds = new SparseIntArray();
  static {
    bindingIds.put(2131231206, 1);
    bindingIds.put(2131230743, 2);
    bindingIds.put(2131231490, 3);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll sets it to 1.
   */
  public long pendingFlags = -1L;

  public CheckBoxTextBindingImpl(@Nullable DataBindingComponent tb, @NonNull View root) {
    this(tb, root, mapBindings(tb, root, 4, null, bindingIds));
  }

  // Takes the views looked up once by mapBindings
  private CheckBoxTextBindingImpl(DataBindingComponent tb, View root, Object[] bindings) {
    // Views are picked by slot, not by parameter order: the check box is slot 2, the subtitle slot
    // 1, the title slot 3 and the container slot 0.
    super(tb, root, 0, (AppCompatCheckBox) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3]);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
