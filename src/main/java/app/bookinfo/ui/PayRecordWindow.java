/*
 * Paged list window of the user's payment history that uses the shared bottom-refresh layout and
 * right-hand animation. RefreshListPage drives it through loadFirstPage and loadPage, which each
 * submit a PayInfoRequestTask to the shared executor, and PayHistoryAdapter builds the rows.
 * Unlike the booked-games window, it supplies an empty-state image, empty and end-of-list tips and
 * a title, all from resources.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.PayInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.coupon.ui.PayHistoryAdapter;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.ThreadPoolUtil;

public class PayRecordWindow extends RefreshListPage<PayInfo> {
    /**
     * Starting page number; loadFirstPage passes 0 directly.
     */
    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    public PayRecordWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.window_base_bottom_refresh;
    }

    @Override
    public void onContentAttached(View view) {
        super.onContentAttached(view);
    }

    @Override
    public int getAnimStyle() {
        return R.style.prizeWindowAnimRight;
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public int getEmptyImage() {
        return R.drawable.pay_empty_fw;
    }

    @Override
    public String getNoDataTip() {
        return getContext().getString(R.string.pay_empty);
    }

    @Override
    public String getNoMoreTip() {
        return getContext().getString(R.string.pay_no_more);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.item_pay);
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<PayInfo> list) {
        return new PayHistoryAdapter(list);
    }

    @Override
    public void loadPage(int i, RefreshListPage.ItemsCallback<PayInfo> itemsCallback) {
        // Returns at once; itemsCallback is called later with the orders or with null.
        ThreadPoolUtil.getExecutor().submit(new PayInfoRequestTask(this, i, itemsCallback));
    }

    @Override
    public void loadFirstPage(RefreshListPage.ItemsCallback<PayInfo> itemsCallback) {
        ThreadPoolUtil.getExecutor().submit(new PayInfoRequestTask(this, 0, itemsCallback));
    }
}
