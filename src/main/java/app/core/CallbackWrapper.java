/*
 * Wraps an ItemCallback. Every result and update goes to the delegate first; a result then
 * triggers an index-based follow-up on the owner's SdkWindowManager and closes the window.
 */
package app.core;

import app.listener.ItemCallback;
import app.overlay.OverlayView;

public class CallbackWrapper implements ItemCallback {

    public final ManagerHolder owner; // 外部类 ManagerHolder 的引用
    public final ItemCallback delegate;

    public CallbackWrapper(ManagerHolder owner, ItemCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onItemResult(Object item, boolean result, int index) {
        OverlayView view = (OverlayView)item;
        ItemCallback d = delegate;
        d.onItemResult(view, result, index);

        // process selected item
        ManagerHolder h = owner;

        // Index 4 opens the welfare activity and index 1 customer service. Every other index only
        // closes the view, and removeWindow runs for all of them after the delegate has been told.
        if (4 == index) {
            h.manager.openWelfareActivity(view);
        } else if (1 == index) {
            h.manager.openCustomerService(0, "", "客服");
        }
        // at last remove the view
        h.manager.removeWindow(view);
    }

    @Override
    public void onItemUpdate(Object item, int state) {
        OverlayView view = (OverlayView)item;
        ItemCallback d = delegate;
        d.onItemUpdate(view, state);
    }
}
