/*
 * Binds a LinearLayout-rooted layout that holds one UserPrivacyWebLayout: mapBindings fills a
 * two-slot array, with the root container in slot 0 and the web layout in slot 1, and the
 * constructor then tags the root and marks the binding dirty. No variables are bound, so a rebind
 * only clears pendingFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivarex.gamesdkapp.innerweb.UserPrivacyWebLayout;

public class WebPrivacyBindingImpl extends WebPrivacyBinding {
  @Nullable
  public static final SparseIntArray bindingIds = new SparseIntArray();
  static {
    // The single key maps to slot 1, so the count passed to mapBindings is 2.
    bindingIds.put(2131231617, 1);
  }

  @NonNull
  public final LinearLayout containerLayout;

  public long pendingFlags = -1L;

  public WebPrivacyBindingImpl(@Nullable DataBindingComponent tb, @NonNull View root) {
    this(tb, root, mapBindings(tb, root, 2, null, bindingIds));
  }

  // Takes the views looked up once by mapBindings
  private WebPrivacyBindingImpl(DataBindingComponent tb, View root, Object[] bindings) {
    // The cast requires the view in slot 1 to be a UserPrivacyWebLayout.
    super(tb, root, 0, (UserPrivacyWebLayout) bindings[1]);
    this.containerLayout = (LinearLayout) bindings[0];
    // Clearing the container's tag removes the marker mapBindings used to find it as slot 0.
    this.containerLayout.setTag(null);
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
    // Clears the dirty flag without touching any view.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
