/*
 * Binds the list layout by having mapBindings gather 13 slots, the root RelativeLayout in slot 0
 * and twelve views keyed in viewIds, then passing them to ListLayoutBinding in its parameter
 * order. The binding is marked dirty when it is built, and because it handles no variables or
 * field changes, executeBindings does nothing beyond clearing pendingFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ListLayoutBindingImpl extends ListLayoutBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(2131231163, 1);
    viewIds.put(2131231104, 2);
    viewIds.put(2131231195, 3);
    viewIds.put(2131231103, 4);
    viewIds.put(2131231491, 5);
    viewIds.put(2131231170, 6);
    viewIds.put(2131231603, 7);
    viewIds.put(2131231132, 8);
    viewIds.put(2131231357, 9);
    viewIds.put(2131231604, 10);
    viewIds.put(2131231207, 11);
    viewIds.put(2131230849, 12);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long pendingFlags = -1L;

  public ListLayoutBindingImpl(@Nullable DataBindingComponent tb, @NonNull View root) {
    this(tb, root, mapBindings(tb, root, 13, null, viewIds));
  }

  // Takes the views looked up once by mapBindings
  private ListLayoutBindingImpl(DataBindingComponent tb, View root, Object[] bindings) {
    // Every @NonNull field of ListLayoutBinding gets a mapped slot, and the five nulls go to other
    // parameters; cancelButton, for example, comes from slot 12, backIcon from slot 2 and
    // closeIcon from slot 8.
    super(tb, root, 0, null, (Button) bindings[12], null, (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[8], null, (LinearLayout) bindings[1], null, (LinearLayout) bindings[6], (ConstraintLayout) bindings[3], (ListView) bindings[11], null, (RecyclerView) bindings[9], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[10]);
    // Slot 0 is the root view; clearing its tag drops the marker mapBindings used to place it
    // there.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Accepts every variable id without storing anything.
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
