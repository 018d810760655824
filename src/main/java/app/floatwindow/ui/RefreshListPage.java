/*
 * Provides a paged list window built on a SmartRefreshLayout and a RecyclerView. Subclasses supply
 * the layout, texts, adapter and loadPage/loadFirstPage requests, and each fetched page is pushed
 * into showData. Views are bound only when the content holds a RelativeLayout with id
 * ly_pure_refresh, and bindViews must run before showData, showEmpty, showLoading or hideLoading
 * touch those views. showData uses the refreshing flag and whether an adapter exists to decide
 * whether a page replaces dataList, is appended to it, or creates the adapter, and a page of fewer
 * than 10 items ends load-more.
 */
package app.floatwindow.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 子类继承此类，实现自己的 list 加载逻辑
 */
public abstract class RefreshListPage<T> extends BaseExitWindow2 {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;

    /**
     * The one list the adapter is built on; showData and showEmpty change it in place and then
     * notify the adapter.
     */
    public final List<T> dataList = new ArrayList<>();
    /**
     * Null until the first non-empty result makes showData call setupRecycler.
     */
    public RecyclerView.Adapter adapter = null;

    public ImageView emptyImage;
    public TextView emptyText;
    public ProgressBar progressBar;
    public int loadMoreType = 1;
    /**
     * True means the next showData call replaces the list instead of appending to it; it starts
     * true, so the first delivered page is treated as a refresh.
     */
    public boolean refreshing = true;
    public int loadCount = 0;

    public RefreshListPage(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // A null or empty tip leaves the footer's current text as it is.
        if(!TextUtils.isEmpty(getNoMoreTip())) {
            // ClassicsFooter.REFRESH_FOOTER_NOTHING 为静态字段，全局共用
            ClassicsFooter.REFRESH_FOOTER_NOTHING = getNoMoreTip();
        }
    }

    @Override
    public void onContentAttached(View contentView) {
        super.onContentAttached(contentView);

        // Null when the content has no such view, and then nothing is bound.
        RelativeLayout lyPureRefresh = contentView.findViewById(R.id.ly_pure_refresh);
        if(lyPureRefresh != null) {
            bindViews(lyPureRefresh);
        }
    }

    public void bindViews(RelativeLayout layout) {
        // Other ids are ignored, which is why CollectedCouponList renames its container before
        // calling this.
        if (layout.getId() == R.id.ly_pure_refresh) {
            // These two views are looked up across the whole window; the rest are looked up only
            // inside the given layout.
            refreshLayout = findViewById(R.id.smart_refresh_layout);
            recyclerView = findViewById(R.id.refresh_recycler);
            emptyLayout = layout.findViewById(R.id.lin_empty);
            emptyImage = layout.findViewById(R.id.image_empty);
            emptyText = layout.findViewById(R.id.tv_empty);
            progressBar = layout.findViewById(R.id.progress);

            // -1 means keep the layout's own image; any other value, including 0, is applied.
            if(getEmptyImage() != -1) {
                emptyImage.setImageResource(getEmptyImage());
            }

            // Starts a refresh as soon as the views are bound.
            refreshLayout.autoRefresh();

            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
            refreshLayout.setEnableLoadMore(true);
        }
    }

    public List<T> getData() {
        return dataList;
    }

    // empty image
    public abstract int getEmptyImage();

    // 没有数据时显示的提示
    public abstract String getNoDataTip();

    // 没有更多数据时 footer 显示的文本
    public abstract String getNoMoreTip();

    /**
     * progressBar is set by bindViews, so this method and showLoading need bindViews to have run.
     */
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void setupRecycler() {

        // Vertical list, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();

        // Throws if the RecyclerView has no item animator; the cast also requires it to be a
        // SimpleItemAnimator, which the default animator is.
        Objects.requireNonNull(animator);
        ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);

        // The adapter gets dataList itself, so changes that showData makes later appear after a
        // notify.
        adapter = createAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    // 子类实现 RecyclerView.Adapter 逻辑
    public abstract RecyclerView.Adapter createAdapter(List<T> data);

    public void showData(List list) {

        // The empty state is chosen only when the new page is null or empty and no items are held.
        if((list == null || list.size() == 0) && dataList.size() == 0) {
            showEmpty();
        } else {
            refreshLayout.setEnableLoadMore(true);
            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }

            // On the first non-empty result there is no adapter yet, so the page fills dataList
            // and setupRecycler creates the adapter.
            if (adapter == null) {
                refreshLayout.finishRefresh();

                // 第一次加载
                if (list != null) {
                    dataList.addAll(list);
                }

                this.setupRecycler();
            } else {
                // A refresh that brings no items while old ones are held clears the list without
                // showing the empty layout.
                if (refreshing) {
                    // refresh
                    refreshLayout.finishRefresh();
                    dataList.clear();

                    if (list != null) {
                        dataList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // load more
                    refreshLayout.finishLoadMore();
                    // An empty load-more page leaves the list unchanged.
                    if (list != null && !list.isEmpty()) {
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Pages are taken as at most 10 items: a page of 7 ends loading with the no-more
            // footer, while a page of 10 keeps load-more enabled.
            if (list == null || list.isEmpty() || list.size() < 10) {

                // 返回不足 10 条
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * showData also calls this for an empty first result; it needs bindViews to have run, since
     * emptyText and emptyLayout are used without null checks.
     */
    public final void showEmpty() {
        dataList.clear();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        // Stops both the refresh and load-more indicators and turns load-more off until showData
        // enables it again.
        if(this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.setEnableLoadMore(false);
        }

        emptyText.setText(getNoDataTip());
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public abstract void loadPage(int page, ItemsCallback<T> callback);
    public abstract void loadFirstPage(ItemsCallback<T> callback);

    public void setLoadMoreType(int type) {
        this.loadMoreType = type;
    }

    public int getViewId() {
        return -1;
    }

    /**
     * Loaders deliver each fetched page through this callback.
     */
    public interface ItemsCallback<T> {
        void onItemsLoaded(List<T> items);
    }
}
