/*
 * Binds a RelativeLayout-rooted layout to the ViewForPaymentBinding fields: mapBindings gathers 27
 * slots, slot 0 the root and slots 1 to 26 the views keyed in viewIds, and the private constructor
 * casts each slot to the type its superclass parameter expects. Two View parameters receive null.
 * After setting the tags it marks the binding dirty; no variables or field changes are handled, so
 * executeBindings only clears pendingFlags.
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

public class GameLayoutBindingAltImpl extends ViewForPaymentBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(2131231163, 1);
    viewIds.put(2131231104, 2);
    viewIds.put(2131231182, 3);
    viewIds.put(2131231582, 4);
    viewIds.put(2131231578, 5);
    viewIds.put(2131231169, 6);
    viewIds.put(2131231574, 7);
    viewIds.put(2131231563, 8);
    viewIds.put(2131231610, 9);
    viewIds.put(2131231021, 10);
    viewIds.put(2131231537, 11);
    viewIds.put(2131231195, 12);
    viewIds.put(2131231103, 13);
    viewIds.put(2131231491, 14);
    viewIds.put(2131231170, 15);
    viewIds.put(2131231603, 16);
    viewIds.put(2131231132, 17);
    viewIds.put(2131231357, 18);
    viewIds.put(2131231604, 19);
    viewIds.put(2131231207, 20);
    viewIds.put(2131230849, 21);
    viewIds.put(2131231161, 22);
    viewIds.put(2131231168, 23);
    viewIds.put(2131231101, 24);
    viewIds.put(2131231356, 25);
    viewIds.put(2131230848, 26);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public long pendingFlags = -1L;

  public GameLayoutBindingAltImpl(@Nullable DataBindingComponent tb, @NonNull View root) {
    // The count must be one more than the largest slot value in viewIds, so that slot 26 fits in
    // the array.
    this(tb, root, mapBindings(tb, root, 27, null, viewIds));
  }

  // Takes the views looked up once by mapBindings
  private GameLayoutBindingAltImpl(DataBindingComponent tb, View root, Object[] bindings) {
    // Unlike GameLayoutBindingImpl, this call passes null for the two View parameters after the
    // fourth ImageView, and it passes a real LinearLayout from slot 23 where that class passes
    // null.
    super(tb, root, 0, (Button) bindings[26], (Button) bindings[21], (FrameLayout) bindings[10], (ImageView) bindings[24], (ImageView) bindings[13], (ImageView) bindings[2], (ImageView) bindings[17], null, null, (View) bindings[22], (LinearLayout) bindings[1], (LinearLayout) bindings[23], (LinearLayout) bindings[6], (LinearLayout) bindings[15], (LinearLayout) bindings[3], (ConstraintLayout) bindings[12], (ListView) bindings[20], (RecyclerView) bindings[25], (RecyclerView) bindings[18], (TextView) bindings[14], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[9]);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Slot 0 is the root; clearing its tag drops the marker mapBindings used to place it there.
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
    // Returns true for every id and stores nothing, so setting any variable leaves the views
    // unchanged.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
