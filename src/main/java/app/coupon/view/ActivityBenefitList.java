/*
 * Shows a pull-to-refresh list of GameActivityInfo items in the base paged window. Every page
 * request, first or later, is submitted to the shared thread pool as a FetchActivityListTask that
 * carries this page, the page number and the caller's ItemsCallback. The adapter receives the same
 * list the base class fills. Closing the window reports an event that records how the window was
 * left.
 */
package app.coupon.view;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.GameActivityInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.coupon.ui.ActivityAdapter;
import app.floatwindow.ui.RefreshListPage;
import app.sdk.util2.SdkLogger;

public class ActivityBenefitList extends RefreshListPage<GameActivityInfo> {

    /**
     * Page number that loadFirstPage passes for the first request.
     */
    public static final int INITIAL_PAGE = 0;

    public String title;

    public ActivityBenefitList(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    public GameActivityInfo getGameActivityInfo() {
        return activityInfo;
    }

    public GameActivityInfo activityInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.window_base_bottom_refresh;
    }

    @Override
    public void onContentAttached(View contentView) {
        super.onContentAttached(contentView);
    }

    @Override
    public int getEmptyImage() {
        // 0 is not the -1 sentinel, so RefreshListPage.bindViews still passes it to
        // setImageResource.
        return 0;
    }

    @Override
    public String getNoDataTip() {
        // showEmpty sets this null as the empty-state text.
        return null;
    }

    @Override
    public String getNoMoreTip() {
        // Returning null makes onInit leave the shared footer text unchanged.
        return null;
    }

    @Override
    public Point getLocation() {
        return null;
    }

    @Nullable
    @Override
    public String getTitle() {
        return "福利活动";
    }

    @Override
    public void onClose() {

        super.onClose();

        // Reports event 1710019 with a path built from the constructor's title, then "benefit",
        // then "return" when the inherited exitRequested flag is set and "close" otherwise.
        SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths(
                this.title, "benefit", this.exitRequested ? "return" : "close"
        ));
    }

    @Override
    public RecyclerView.Adapter createAdapter(List<GameActivityInfo> data) {
        // GiftListCallback gets this page and the same list that backs the adapter.
        return new ActivityAdapter(data, new GiftListCallback(this, data));
    }

    @Override
    public void loadPage(int page, ItemsCallback<GameActivityInfo> callback) {
        ThreadPoolUtil.getExecutor().submit(new FetchActivityListTask(
                ActivityBenefitList.this, page, callback
        ));
    }

    @Override
    public void loadFirstPage(ItemsCallback<GameActivityInfo> callback) {
        // With a null callback no request is submitted; loadPage makes no such check.
        if(callback != null) {
            ThreadPoolUtil.getExecutor().submit(new FetchActivityListTask(
                    ActivityBenefitList.this, INITIAL_PAGE, callback
            ));
        }
    }
}
