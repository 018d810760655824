/*
 * Refreshable list page of coupons backed by a BsCouponRvAdapter. onContentAttached builds the
 * adapter and createAdapter later gives it a click listener and the items, so attachment must come
 * first. Every page is fetched by a FetchCouponListTask on the shared executor, starting at page 0
 * with ten coupons per request. Closing the page stops the adapter's timers.
 */
package app.coupon.view;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.floatwindow.ui.RefreshListPage;
import app.net.http.ThreadPoolUtil;
import app.util.SdkUtils;

import com.mivarex.floatwindow.adapter.BsCouponRvAdapter;
import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

public class CouponListFragment extends RefreshListPage<CouponInfo> {
    public BsCouponRvAdapter adapter2;
    /**
     * True while a claim started from a row click is pending.
     */
    public boolean requesting;
    /**
     * Path segment placed at the front of the event report path built for row clicks.
     */
    public String pageId;

    public CouponListFragment(Context context, String pageId) {
        super(context);
        setLoadMoreType(2);
        this.pageId = pageId;
    }

    @Override
    public void onClose() {
        // The adapter is null if the page closes before content was ever attached.
        if (this.adapter2 != null) {
            this.adapter2.cancelAllTimers();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pure_refresh;
    }

    @Override
    public void onContentAttached(View root) {
        // The adapter is created here and reused by createAdapter, which dereferences it without a
        // null check.
        this.adapter2 = new BsCouponRvAdapter();
        RelativeLayout wrapper = root.findViewById(R.id.rl_pur_refresh);
        wrapper.setId(R.id.ly_pure_refresh);
        bindViews(wrapper);
        // The 8 dp bottom padding, with clipping turned off, lets the last row scroll clear of the
        // bottom edge while the padding area still draws items.
        recyclerView.setPadding(0, 0, 0, SdkUtils.dpToPx(8.0f));
        recyclerView.setClipToPadding(false);
        refreshLayout.setBackground(null);
        getBannerData();
    }

    public void getBannerData() {
        ThreadPoolUtil.getExecutor().submit(new BlackVipAdLoader(this));
    }

    @Override
    public String getNoDataTip() {
        return getContext().getString(R.string.sale_empty);
    }

    @Override
    public String getNoMoreTip() {
        return getContext().getString(R.string.sale_no_more);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<CouponInfo> items) {
        // adapter2 is null until onContentAttached has run, so this call depends on that order.
        com.chad.library.adapter.base.BaseQuickAdapter adapter = this.adapter2;
        adapter.setOnItemChildClickListener(new CouponItemClickListener(this));
        adapter.setNewInstance(items);
        return this.adapter2;
    }

    @Override
    public void loadPage(int page, RefreshListPage.ItemsCallback<CouponInfo> callback) {
        // The recycler is set up before each fetch, on the calling thread.
        setupRecycler();
        ThreadPoolUtil.getExecutor().submit(new FetchCouponListTask(this, page, callback));
    }

    @Override
    public void loadFirstPage(RefreshListPage.ItemsCallback<CouponInfo> callback) {
        setupRecycler();
        // The first page is page 0, which matches calling loadPage with 0.
        ThreadPoolUtil.getExecutor().submit(new FetchCouponListTask(this, 0, callback));
    }
}
