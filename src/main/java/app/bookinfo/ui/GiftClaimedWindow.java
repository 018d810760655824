/*
 * Paged list window of gifts the user has claimed, sharing the bottom-refresh layout and
 * right-hand animation with the other record windows. RefreshListPage calls loadFirstPage or
 * loadPage, which submit a GiftListFetchTask to the shared executor, and GiftAdapter builds the
 * rows. The empty-state and end-of-list tips come from string resources.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.coupon.ui.GiftAdapter;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.ThreadPoolUtil;

public class GiftClaimedWindow extends RefreshListPage<GiftInfo> {
    /**
     * Starting page number; loadFirstPage passes the same value 0 directly.
     */
    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    public GiftClaimedWindow(Context context) {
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
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public String getNoDataTip() {
        return getContext().getString(R.string.gift_empty);
    }

    @Override
    public String getNoMoreTip() {
        return getContext().getString(R.string.gift_no_more);
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Override
    public String getTitle() {
        return "已领取礼包";
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<GiftInfo> list) {
        // Both gift actions are empty here, so tapping a gift or copying its code does nothing in
        // this window.
        return new GiftAdapter(list, new GiftAdapter.GiftActionListener() {
            @Override
            public void onGiftClick(int i) {
            }

            @Override
            public void onCodeCopy(String str) {
            }
        });
    }

    @Override
    public void loadPage(int i, RefreshListPage.ItemsCallback<GiftInfo> itemsCallback) {
        // Returns at once; results reach itemsCallback after the fetch task finishes.
        ThreadPoolUtil.getExecutor().submit(new GiftListFetchTask(this, i, itemsCallback));
    }

    @Override
    public void loadFirstPage(RefreshListPage.ItemsCallback<GiftInfo> itemsCallback) {
        ThreadPoolUtil.getExecutor().submit(new GiftListFetchTask(this, 0, itemsCallback));
    }
}
