/*
 * Receives the items from a load-more request for a RefreshListPage and either hands them to the
 * page or ends paging.
 */
package app.floatwindow.ui;

import java.util.List;
import java.util.Objects;

public final class LoadMoreCallback implements RefreshListPage.ItemsCallback {
    public final RefreshListPage page;

    @Override
    public final void onItemsLoaded(List items) {
        RefreshListPage page = this.page;
        Objects.requireNonNull(page);
        if (items != null && !items.isEmpty()) {
            // In page-number mode (2), the counter advances only after a page actually returned
            // items, so the next request asks for the following page.
            if (page.loadMoreType == 2) {
                page.loadCount++;
            }

            page.showData((List) items);
        } else {
            // A null or empty result tells the refresh layout that no more data exists, which
            // stops further load-more requests.
            page.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public LoadMoreCallback(RefreshListPage page) {
        super();
        this.page = page;
    }
}
