/*
 * Paged list window of booked games that uses the shared bottom-refresh layout and slides in with
 * the right-hand animation. RefreshListPage drives it through loadFirstPage and loadPage, which
 * each submit a BookRequestTask to the shared executor so the network call stays off the calling
 * thread. ReservationAdapter builds the rows.
 */
package app.bookinfo.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.BookGameInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.coupon.ui.ReservationAdapter;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.ThreadPoolUtil;

public class BookedGameWindow extends RefreshListPage<BookGameInfo> {
    /**
     * Starting page number; loadFirstPage passes the same value 0 as a literal.
     */
    public static final int INITIAL_PAGE;

    static {
        INITIAL_PAGE = 0;
    }

    public BookedGameWindow(Context context) {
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
        return 0;
    }

    @Override
    public String getNoDataTip() {
        return null;
    }

    @Override
    public String getNoMoreTip() {
        return null;
    }

    @Override
    public String getTitle() {
        return "已预约游戏";
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<BookGameInfo> list) {
        return new ReservationAdapter(list);
    }

    @Override
    public void loadPage(int i, RefreshListPage.ItemsCallback<BookGameInfo> itemsCallback) {
        // Returns at once; items arrive later through itemsCallback when the task posts back.
        ThreadPoolUtil.getExecutor().submit(new BookRequestTask(this, i, itemsCallback));
    }

    @Override
    public void loadFirstPage(RefreshListPage.ItemsCallback<BookGameInfo> itemsCallback) {
        ThreadPoolUtil.getExecutor().submit(new BookRequestTask(this, 0, itemsCallback));
    }
}
