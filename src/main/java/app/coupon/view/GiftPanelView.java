/*
 * Shows a paged list of gifts with pull-to-refresh, built on RefreshListPage. Loading the first
 * page and loading later pages both go through requestGiftData, which submits a RequestAllGifts
 * task to the shared executor and answers through the given callback. Clicking a gift posts a
 * RefreshAndLoadTask to the view's message queue, guarded by isRequesting. Copying a code puts it
 * on the clipboard and shows a toast. Gift clicks, copies and closing are reported through
 * SdkLogger under reportPage.
 */
package app.coupon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.base.view.RoundedRectangleImageView;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import java.util.List;

import app.sdk.util2.SdkLogger;
import app.coupon.ui.GiftAdapter;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.overlay.ToastUtils2;
import app.util.SdkUtils;

@SuppressLint("ViewConstructor")
public class GiftPanelView extends RefreshListPage<GiftInfo> {

    public final String title;

    public LinearLayout giftContainer;

    public RoundedRectangleImageView gameIcon;

    public TextView gameNameText;

    public TextView lastGiftText;

    /**
     * Set by the first gift click that gets past the guard; while it is true, later gift clicks do
     * nothing.
     */
    public boolean isRequesting = false;

    public String reportPage;

    @Override
    public String getTitle() {
        return title;
    }

    public GiftPanelView(Context context, String title, String reportPage) {
        super(context);
        this.title = title;
        this.reportPage = reportPage;
    }

    /**
     * 窗口关闭
     */
    @Override
    public void onClose() {
        super.onClose();
        // The path ends in return when exitRequested is set, and in close otherwise.
        SdkLogger.trackEvent(1710019L, SystemUtils.joinPaths(reportPage, "gift", exitRequested ? "return" : "close"));
    }

    @Override
    public int getEmptyImage() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_all_gift;
    }

    @Override
    public void onContentAttached(View root) {
        super.onContentAttached(root);
        RelativeLayout contentView = root.findViewById(R.id.ly_pure_refresh);
        gameIcon = root.findViewById(R.id.iv_gift_game_icon);
        gameNameText = root.findViewById(R.id.tv_gift_game_name);
        lastGiftText = root.findViewById(R.id.tv_gift_last);
        giftContainer = root.findViewById(R.id.ll_gift_container);
        // bindViews runs only when the container is found in the layout.
        if (contentView != null) {
            bindViews(contentView);
        }
    }

    @Override
    public Point getLocation() {
        return null;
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
    public RecyclerView.Adapter createAdapter(List<GiftInfo> data) {
        return new GiftAdapter(data, new GiftAdapter.GiftActionListener() {
            @Override
            public void onGiftClick(int position) {
                if (!isRequesting) {
                    isRequesting = true;
                    List<GiftInfo> datas = getData();
                    // With 3 items, positions 0 to 2 go ahead, and position 3 or above is ignored.
                    if (datas.size() > position) {
                        int pkgId = datas.get(position).getID();
                    SdkLogger.reportIconEvent(1710019L, SystemUtils.joinPaths(reportPage, "gift", "get"), pkgId);
                        // Posted to run later on the view's UI thread, with the package id, the
                        // list and the clicked position.
                        post(new RefreshAndLoadTask(GiftPanelView.this, pkgId, datas, position));
                    }
                }
            }

            @Override
            public void onCodeCopy(String code) {
                // Reports the copy, then copies the code and shows a 2000 ms toast.
                SdkLogger.trackEvent(1710019L, SystemUtils.joinPaths(reportPage, "gift", "copy"));
                SystemUtils.copyToClipboard(getContext(), code);
                ToastUtils2.showToast(getContext(), getContext().getString(R.string.copy_exchange_id), 2000);
            }
        });
    }

    @Override
    public void loadPage(int page, ItemsCallback<GiftInfo> callback) {
        // The page argument is passed on as the start value.
        requestGiftData(callback, page);
    }

    @Override
    public void loadFirstPage(ItemsCallback<GiftInfo> callback) {
        SdkUtils.logDebugFloatWindow(logTag + "getRefreshData: ");
        requestGiftData(callback, 0);
    }

    /**
     * The arguments come in the order callback, then start.
     */
    public void requestGiftData(ItemsCallback<GiftInfo> callback, int start) {
        SdkUtils.logDebugFloatWindow(logTag + " gift getNetData");
        ThreadPoolUtil.getExecutor().submit(new RequestAllGifts(this, start, callback));
    }
}
