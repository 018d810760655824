/*
 * Reacts to a pull-to-refresh by resetting a RefreshListPage and loading its first page with a
 * RefreshCallback.
 */
package app.floatwindow.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
    public final RefreshListPage page;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        RefreshListPage page = this.page;
        // Existing rows are dropped, and the adapter is told when it is already set, before the
        // request starts, so stale items do not stay on screen while it runs.
        page.dataList.clear();
        RecyclerView.Adapter adapter = page.adapter;
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

        // The refreshing flag, and in page-number mode the reset counter, are set before
        // loadFirstPage. A later load-more then asks for loadCount + 1, which is page 1.
        page.refreshing = true;
        if (page.loadMoreType == 2) {
            page.loadCount = 0;
        }

        page.loadFirstPage(new RefreshCallback(page));
    }

    public RefreshListener(RefreshListPage page) {
        super();
        this.page = page;
    }
}
