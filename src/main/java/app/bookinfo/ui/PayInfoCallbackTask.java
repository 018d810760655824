/*
 * Delivers one page of payment orders to the list callback after PayInfoRequestTask succeeds.
 */
package app.bookinfo.ui;

import com.mivarex.floatwindow.bean.RespPayInfo;

import app.floatwindow.ui.RefreshListPage;

public final class PayInfoCallbackTask implements Runnable {
    public final RefreshListPage.ItemsCallback callback;
    public final RespPayInfo response;

    @Override
    public final void run() {
        RefreshListPage.ItemsCallback itemsCallback = this.callback;
        RespPayInfo respPayInfo = this.response;
        // A null response yields null, the same value the failure path sends; otherwise the data
        // is unwrapped as RespPayInfoList and its orders are passed on.
        itemsCallback.onItemsLoaded(respPayInfo != null ? ((RespPayInfo.RespPayInfoList) respPayInfo.getData()).getOrders() : null);
    }

    public PayInfoCallbackTask(RefreshListPage.ItemsCallback itemsCallback, RespPayInfo respPayInfo) {
        this.callback = itemsCallback;
        this.response = respPayInfo;
    }
}
