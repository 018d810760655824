/*
 * Binds the same ViewForPaymentBinding fields as GameLayoutBindingAltImpl to a layout whose
 * viewIds hold 27 keys, so mapBindings fills 28 slots with the root RelativeLayout in slot 0.
 * Unlike that class, it supplies all three View arguments from slots 6, 13 and 24 and passes null
 * for one LinearLayout argument. The constructor then clears the root tag, links the root to this
 * binding and requests a rebind, after which executeBindings only resets pendingFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class GameLayoutBindingImpl extends ViewForPaymentBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(2131231163, 1);
    viewIds.put(2131231104, 2);
    viewIds.put(2131231182, 3);
    viewIds.put(2131231582, 4);
    viewIds.put(2131231578, 5);
    viewIds.put(2131231149, 6);
    viewIds.put(2131231169, 7);
    viewIds.put(2131231574, 8);
    viewIds.put(2131231563, 9);
    viewIds.put(2131231610, 10);
    viewIds.put(2131231021, 11);
    viewIds.put(2131231537, 12);
    viewIds.put(2131231150, 13);
    viewIds.put(2131231195, 14);
    viewIds.put(2131231103, 15);
    viewIds.put(2131231491, 16);
    viewIds.put(2131231170, 17);
    viewIds.put(2131231603, 18);
    viewIds.put(2131231132, 19);
    viewIds.put(2131231357, 20);
    viewIds.put(2131231604, 21);
    viewIds.put(2131231207, 22);
    viewIds.put(2131230849, 23);
    viewIds.put(2131231161, 24);
    viewIds.put(2131231101, 25);
    viewIds.put(2131231356, 26);
    viewIds.put(2131230848, 27);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long pendingFlags = -1L;

  public GameLayoutBindingImpl(@Nullable DataBindingComponent tb, @NonNull View root) {
    // 28 slots: the root at 0 plus 27 mapped views.
    this(tb, root, mapBindings(tb, root, 28, null, viewIds));
  }

  // Takes the views looked up once by mapBindings
  private GameLayoutBindingImpl(DataBindingComponent tb, View root, Object[] bindings) {
    // Each cast must match the type of the view at that slot, and slot numbers follow viewIds
    // rather than the superclass parameter order; the first Button, for example, comes from slot
    // 27 and the second from slot 23.
    super(tb, root, 0, (Button) bindings[27], (Button) bindings[23], (FrameLayout) bindings[11], (ImageView) bindings[25], (ImageView) bindings[15], (ImageView) bindings[2], (ImageView) bindings[19], (View) bindings[6], (View) bindings[13], (View) bindings[24], (LinearLayout) bindings[1], null, (LinearLayout) bindings[7], (LinearLayout) bindings[17], (LinearLayout) bindings[3], (ConstraintLayout) bindings[14], (ListView) bindings[22], (RecyclerView) bindings[26], (RecyclerView) bindings[20], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[18], (TextView) bindings[21], (TextView) bindings[10]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the instance lock so that a rebind requested from another thread and
      // executeBindings never see a half-written long.
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock; any nonzero value, including the initial -1, counts as pending.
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
