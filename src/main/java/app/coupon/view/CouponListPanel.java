/*
 * Shows the coupon list as a paged, pull-to-refresh list built on RefreshListPage. Loading the
 * first page and loading later pages both submit a RequestCouponList task to the shared executor,
 * with the panel, a start offset and the callback. Results therefore come back through
 * ItemsCallback, not as a return value. The adapter is built from whatever list the base class
 * passes to createAdapter.
 */
package app.coupon.view;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.adapter.BsMineCouponRvAdapter;
import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.floatwindow.ui.RefreshListPage;
import app.net.http.ThreadPoolUtil;
import app.util.SdkUtils;

public class CouponListPanel extends RefreshListPage<CouponInfo> {

    public static final int DEFAULT_TYPE = 0;


    @Override
    public String getTitle() {
        return null;
    }

    public CouponListPanel(Context context) {
        super(context);
        setLoadMoreType(2);
    }

    /**
     * 窗口关闭
     */
    @Override
    public void onClose() {
    }

    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_pure_refresh;
    }

    /**
     * The container gets the ly_pure_refresh id before it is passed to bindViews. The 8dp bottom
     * padding, with clipping off, lets the last row scroll above the bottom edge while rows still
     * draw through the padding.
     */
    @Override
    public void onContentAttached(View root) {
        RelativeLayout contentView = root.findViewById(R.id.rl_pur_refresh);
        contentView.setId(R.id.ly_pure_refresh);
        bindViews(contentView);
        recyclerView.setPadding(0, 0, 0, SdkUtils.dpToPx(8.0f));
        recyclerView.setClipToPadding(false);
        refreshLayout.setBackground(null);
    }

    @Override
    public Point getLocation() {
        return null;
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
    public RecyclerView.Adapter createAdapter(List<CouponInfo> data) {
        BsMineCouponRvAdapter adapter = new BsMineCouponRvAdapter();
        adapter.setNewInstance(data);
        return adapter;
    }

    @Override
    public void loadPage(int start, ItemsCallback<CouponInfo> callback) {
        ThreadPoolUtil.getExecutor().submit(new RequestCouponList(this, start, callback));
    }

    /**
     * Same as loadPage with a start of 0.
     */
    @Override
    public void loadFirstPage(ItemsCallback<CouponInfo> callback) {
        ThreadPoolUtil.getExecutor().submit(new RequestCouponList(this, 0, callback));
    }
}
