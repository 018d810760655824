/*
 * Fetches one page of the user's booked games on a worker thread and hands the outcome back
 * through the window's post queue. BookedGameWindow submits it to the shared executor with a page
 * number and the list callback. A success result's RespBookInfo goes to BookGamesUpdater along
 * with that callback, and any other result goes to BookToastTask, which shows its message.
 */
package app.bookinfo.ui;

import android.content.Context;

import com.mivarex.floatwindow.bean.RespBookInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.HashMap;
import java.util.Map;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

public final class BookRequestTask implements Runnable {
    public final BookedGameWindow window;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        Context context = this.window.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        ReqUserInfo info = new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
        SdkUtils.logInfoFloatWindow(CouponApi.TAG.concat(" request RespBookInfo"));
        Map<String, Object> params = info.toMap();
        // The session token travels as the only header entry, while the body carries just the app
        // id and key from ReqUserInfo.
        HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
        // requests one page of ten booked games
        Result2 result = HttpClient.postWithPactHeader(String.format(app.sdk.util.SdkUtils.buildAuthKey(context, headers, context, "base_url",
                "https://gamesdk.example", "/v2/gamebar/subscribe/%s/%s"), Integer.valueOf(this.page),
                Integer.valueOf(10)), headers, params, RespBookInfo.class);
        // Only a SuccessResult feeds the list; every other Result2 is treated as an error to show
        // as a toast.
        if (result instanceof Result2.SuccessResult) {
            RespBookInfo response = (RespBookInfo) ((Result2.SuccessResult) result).data;
            this.window.post(new BookGamesUpdater(this.callback, response));
        } else {
            this.window.post(new BookToastTask(this.window, result));
        }
    }

    public BookRequestTask(BookedGameWindow bookedGameWindow, int i, RefreshListPage.ItemsCallback itemsCallback) {
        this.window = bookedGameWindow;
        this.page = i;
        this.callback = itemsCallback;
    }
}
