/*
 * When the VIP upgrade window reports a result, removes it through its popup; the item must be a
 * LifecycleWindowView or the cast throws.
 */
package app.popup3;

import app.listener.ItemCallback;
import app.overlay.LifecycleWindowView;

public class VipUpgradeLifeCycle implements ItemCallback {
    public final VipUpgradePopup popup;

    @Override
    public void onItemUpdate(Object item, int position) {
    }

    @Override
    public void onItemResult(Object item, boolean success, int position) {
        LifecycleWindowView lifecycleWindowView = (LifecycleWindowView) item;
        popup.removeView(lifecycleWindowView);
    }

    public VipUpgradeLifeCycle(VipUpgradePopup popup) {
        this.popup = popup;
    }
}
