/*
 * Refreshable list page of uncollected enjoy coupons, set up the same way as the coupon list page.
 * onContentAttached creates the adapter, and createAdapter later gives it a
 * CouponItemClickListener2 and the items, so attachment must come first. Every page is fetched by
 * RequestUncollectedEnjoyCoupons on the shared executor, starting at PAGE_START. The empty-list
 * and end-of-list tips are fixed strings, not resources.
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

import com.mivarex.floatwindow.adapter.BsEnjoyCouponUnCollectedRvAdapter;
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

public class EnjoyCouponListFragment extends RefreshListPage<BsEnjoyCouponBean> {
    /**
     * Page number of the first request, used by loadFirstPage.
     */
    public static final int PAGE_START = 0;
    public BsEnjoyCouponUnCollectedRvAdapter adapter3;
    public boolean requesting;

    public EnjoyCouponListFragment(Context context) {
        super(context);
        setLoadMoreType(2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pure_refresh;
    }

    @Override
    public void onContentAttached(View root) {
        // The adapter is null until this runs, and createAdapter depends on that.
        this.adapter3 = new BsEnjoyCouponUnCollectedRvAdapter();
        RelativeLayout wrapper = root.findViewById(R.id.rl_pur_refresh);
        wrapper.setId(R.id.ly_pure_refresh);
        bindViews(wrapper);
        // The 8 dp bottom padding, with clipping turned off, lets the last row scroll clear of the
        // bottom edge.
        recyclerView.setPadding(0, 0, 0, SdkUtils.dpToPx(8.0f));
        recyclerView.setClipToPadding(false);
        refreshLayout.setBackground(null);
    }

    @Override
    public String getNoDataTip() {
        return "暂无鲨享金";
    }

    @Override
    public String getNoMoreTip() {
        return "没有更多鲨享金";
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Closing does nothing here. Unlike the coupon page, no adapter timers are cancelled.
     */
    @Override
    public void onClose() {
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
    public RecyclerView.Adapter createAdapter(List<BsEnjoyCouponBean> items) {
        // adapter3 is dereferenced without a null check, so onContentAttached must have run first.
        com.chad.library.adapter.base.BaseQuickAdapter adapter = this.adapter3;
        adapter.setOnItemChildClickListener(new CouponItemClickListener2(this));
        adapter.setNewInstance(items);
        return this.adapter3;
    }

    @Override
    public void loadPage(int page, RefreshListPage.ItemsCallback<BsEnjoyCouponBean> callback) {
        // The recycler is set up before each fetch, on the calling thread.
        setupRecycler();
        ThreadPoolUtil.getExecutor().submit(new RequestUncollectedEnjoyCoupons(this, page,
                callback));
    }

    @Override
    public void loadFirstPage(RefreshListPage.ItemsCallback<BsEnjoyCouponBean> callback) {
        setupRecycler();
        ThreadPoolUtil.getExecutor().submit(new RequestUncollectedEnjoyCoupons(this,
                PAGE_START, callback));
    }
}
