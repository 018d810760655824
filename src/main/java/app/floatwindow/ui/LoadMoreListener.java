/*
 * Starts the next page load when the refresh layout asks for more, and passes a LoadMoreCallback
 * to handle the result.
 */
package app.floatwindow.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final RefreshListPage page;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        RefreshListPage page = this.page;
        page.refreshing = false;
        // Mode 1 requests by offset, using the current item count: 20 loaded items gives 20. Any
        // other mode requests page loadCount + 1: loadCount 2 gives 3.
        page.loadPage(page.loadMoreType == 1 ? page.dataList.size() : page.loadCount + 1, new LoadMoreCallback(page));
    }

    public LoadMoreListener(RefreshListPage page) {
        super();
        this.page = page;
    }
}
