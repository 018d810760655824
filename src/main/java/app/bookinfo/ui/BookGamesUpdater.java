/*
 * A Runnable that, when run, passes the games list from the RespBookInfo response data to the
 * stored ItemsCallback, so delivery happens on whichever thread executes it.
 */
package app.bookinfo.ui;

import app.floatwindow.ui.RefreshListPage.ItemsCallback;
import com.mivarex.floatwindow.bean.RespBookInfo;

public final class BookGamesUpdater implements Runnable {
    public final ItemsCallback gameListener;
    public final RespBookInfo bookInfo;

    public final void run() {
        ItemsCallback itemsCallback = this.gameListener;
        itemsCallback.onItemsLoaded(bookInfo.getData().getGames());
    }

    public BookGamesUpdater(ItemsCallback itemsCallback, RespBookInfo bookInfo) {
        this.gameListener = itemsCallback;
        this.bookInfo = bookInfo;
    }
}
