/*
 * Lists the coupons already collected, as a refresh-and-load-more page that CouponPagerView embeds
 * next to the uncollected list. It reuses the base class's view binding by giving its refresh
 * container the id that bindViews checks for. Each page request runs as a
 * RequestCollectedEnjoyCoupons job on the shared thread pool and reports back through the
 * ItemsCallback.
 */
package app.coupon.view;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.adapter.BsEnjoyCouponCollectedRvAdapter;
import com.mivarex.gamecenter.base.bean.BsEnjoyCouponBean;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.net.http.ThreadPoolUtil;
import app.floatwindow.ui.RefreshListPage;
import app.util.SdkUtils;

/**
 * 已领取的鲨享金列表
 */
public class CollectedCouponList extends RefreshListPage<BsEnjoyCouponBean> {

    public static final int INITIAL_PAGE = 0;

    public CollectedCouponList(@NonNull Context context) {
        super(context);
        // Stores 2 in the inherited loadMoreType; the base default is 1.
        this.setLoadMoreType(2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pure_refresh;
    }

    @Override
    public void onContentAttached(View contentView) {

        // super.onContentAttached is not called, so binding happens here instead.
        RelativeLayout parent = contentView.findViewById(R.id.rl_pur_refresh);
        // bindViews only binds when the layout's id equals ly_pure_refresh, so the container found
        // as rl_pur_refresh is given that id first.
        parent.setId(R.id.ly_pure_refresh);
        this.bindViews(parent);

        // Leaves 8dp of space below the last item, and with clipping off the items still draw
        // through that padding while scrolling.
        this.recyclerView.setPadding(0,0,0, SdkUtils.dpToPx(8.0F));
        this.recyclerView.setClipToPadding(false);
        this.refreshLayout.setBackground(null);
    }

    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public String getNoDataTip() {
        return "暂无鲨享金";
    }

    @Override
    public String getNoMoreTip() {
        // onInit copies this non-empty text into the footer text shared by every ClassicsFooter.
        return "没有更多鲨享金";
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Nullable
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onClose() {

    }

    @Override
    public RecyclerView.Adapter createAdapter(List<BsEnjoyCouponBean> data) {

        BsEnjoyCouponCollectedRvAdapter adapter = new BsEnjoyCouponCollectedRvAdapter();

        // The adapter is filled from the page's own dataList, which showData later changes before
        // calling notifyDataSetChanged.
        adapter.setNewInstance(data);

        return adapter;
    }

    @Override
    public void loadPage(int page, ItemsCallback<BsEnjoyCouponBean> callback) {
        ThreadPoolUtil.getExecutor().submit(new RequestCollectedEnjoyCoupons(
                CollectedCouponList.this, page, callback
        ));
    }

    @Override
    public void loadFirstPage(ItemsCallback<BsEnjoyCouponBean> callback) {
        // Unlike ActivityBenefitList, the callback is not checked for null here.
        ThreadPoolUtil.getExecutor().submit(new RequestCollectedEnjoyCoupons(
                CollectedCouponList.this, INITIAL_PAGE, callback
        ));
    }
}
