/*
 * Deprecated refreshable list window of the user's claimed coupons. RefreshListPage drives it
 * through the overridden hooks: layout, title, animation style, empty and end-of-list tips,
 * adapter creation and page loading. Both loading hooks submit a CouponFetchTask to the shared
 * ThreadPoolUtil executor. That task later posts the result back to the callback passed in, or
 * posts an error toast.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.adapter.BsMineCouponRvAdapter;
import com.mivarex.gamecenter.base.bean.CouponInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.net.http.ThreadPoolUtil;
import app.floatwindow.ui.RefreshListPage;

import java.util.List;

@Deprecated
public class CouponListWindow extends RefreshListPage<CouponInfo>
{
    public CouponListWindow(Context context)
    {
        super(context);
        this.setLoadMoreType(2);
    }

    @Override
    public int getAnimStyle()
    {
        return R.style.prizeWindowAnimRight;
    }

    @Override
    public Point getLocation()
    {
        return null;
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.window_base_bottom_refresh;
    }

    @Override
    public String getTitle()
    {
        return "已领取优惠券";
    }

    @Override
    public void onContentAttached(View contentView)
    {
        super.onContentAttached(contentView);
    }

    @Override
    public String getNoDataTip()
    {
        return this.getContext().getString(R.string.sale_empty);
    }

    @Override
    public String getNoMoreTip()
    {
        return this.getContext().getString(R.string.sale_no_more);
    }

    @Override
    public int getEmptyImage()
    {
        return 0;
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<CouponInfo> items)
    {
        com.chad.library.adapter.base.BaseQuickAdapter adapter = new BsMineCouponRvAdapter();
        // Row taps go to CouponWindowRef, whose onItemClick is empty, so tapping a coupon does
        // nothing.
        adapter.setOnItemClickListener(new CouponWindowRef(this));
        // The adapter is created with the first loaded page of items passed in by the base page.
        adapter.setNewInstance(items);
        return adapter;
    }

    @Override
    public void loadPage(int pageIndex, RefreshListPage.ItemsCallback<CouponInfo> callback)
    {
        ThreadPoolUtil.getExecutor().submit(new CouponFetchTask(this, pageIndex, callback));
    }

    @Override
    public void loadFirstPage(RefreshListPage.ItemsCallback<CouponInfo> callback)
    {
        // The first page is requested with index 0, while loadPage passes the base page's index
        // through unchanged.
        ThreadPoolUtil.getExecutor().submit(new CouponFetchTask(this, 0, callback));
    }
}
