/*
 * Hands one loaded page of claimed gifts to the list: run unwraps the response data as a GiftList
 * and passes its gifts to the callback's onItemsLoaded.
 */
package app.bookinfo.ui;

import com.mivarex.floatwindow.bean.RespGiftList;

import app.floatwindow.ui.RefreshListPage;

public final class GiftListTask implements Runnable {
    public final RefreshListPage.ItemsCallback callback;
    public final RespGiftList response;

    @Override
    public final void run() {
        this.callback.onItemsLoaded(((RespGiftList.GiftList) this.response.getData()).getGifts());
    }

    public GiftListTask(RefreshListPage.ItemsCallback itemsCallback, RespGiftList respGiftList) {
        this.callback = itemsCallback;
        this.response = respGiftList;
    }
}
