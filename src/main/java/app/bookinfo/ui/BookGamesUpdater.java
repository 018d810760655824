package app.bookinfo.ui;

import app.floatwindow.ui.ItemsCallback;
import com.mivarex.floatwindow.bean.RespBookInfo;

public final class BookGamesUpdater implements Runnable {
    public final ItemsCallback gameListener;
    public final RespBookInfo bookInfo;

    public final void run() {
        ItemsCallback itemsCallback = this.gameListener;
        int defaultPage = AppConstants.defaultPage;
        itemsCallback.onItemsLoaded(bookInfo.getData().getGames());
    }

    public BookGamesUpdater(ItemsCallback itemsCallback, RespBookInfo bookInfo) {
        this.gameListener = itemsCallback;
        this.bookInfo = bookInfo;
    }
}
