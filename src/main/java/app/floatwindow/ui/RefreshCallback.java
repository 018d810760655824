/*
 * Handles the result of a pull-to-refresh load for a RefreshListPage. Items that are present are
 * shown, while a null or empty list switches the page to its empty state.
 */
package app.floatwindow.ui;

import java.util.List;
import java.util.Objects;

public final class RefreshCallback implements RefreshListPage.ItemsCallback {
    public final RefreshListPage page;

    @Override
    public final void onItemsLoaded(List items) {
        RefreshListPage page = this.page;
        Objects.requireNonNull(page);
        if (null != items && !items.isEmpty()) {
            page.showData((List) items);
            return;
        }

        page.showEmpty();
    }

    public RefreshCallback(RefreshListPage page) {
        super();
        this.page = page;
    }
}
