/*
 * Tells the payment-record list that a page failed by passing null to onItemsLoaded;
 * PayInfoRequestTask posts it for any non-success result.
 */
package app.bookinfo.ui;

import app.floatwindow.ui.RefreshListPage;

public final class NullPayCallbackTask implements Runnable {
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        this.callback.onItemsLoaded(null);
    }

    public NullPayCallbackTask(RefreshListPage.ItemsCallback itemsCallback) {
        this.callback = itemsCallback;
    }
}
