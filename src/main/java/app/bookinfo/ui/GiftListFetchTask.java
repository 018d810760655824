/*
 * Background job that loads one page of the user's claimed gifts for GiftClaimedWindow. It builds
 * a request body from the app id and app key and a header map holding the token. It then forms the
 * URL from a path template filled with the page index and a page size of 10, and posts it with
 * HttpClient. The outcome goes back through the host window: a GiftListTask with the response on
 * success, or a GiftToastTask otherwise.
 */
package app.bookinfo.ui;

import android.content.Context;

import com.mivarex.floatwindow.bean.RespGiftList;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.HashMap;
import java.util.Map;

import app.sdk.util.SdkUtils;
import app.net.result.Result2;
import app.net.http.HttpClient;
import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;

public final class GiftListFetchTask implements Runnable
{
    public final GiftClaimedWindow host;
    public final int pageIndex;
    public final RefreshListPage.ItemsCallback callback;

    public GiftListFetchTask(GiftClaimedWindow host, int pageIndex, RefreshListPage.ItemsCallback callback)
    {
        this.host = host;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        GiftClaimedWindow host = this.host;
        int pageIndex = this.pageIndex;
        RefreshListPage.ItemsCallback callback = this.callback;

        Context context = host.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        ReqUserInfo body = new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
        Map<String, Object> params = body.toMap();
        // A single-entry header map; the same map is passed both to buildAuthKey and to the POST.
        HashMap headers = SdkUtils.newSingleEntryMap("Token", token);

        // The template has two %s slots. For example, page index 2 fills them with 2 and 10, so
        // every request asks for 10 items.
        Result2<RespGiftList> giftListResult = HttpClient.postWithPactHeader(String.format(SdkUtils.buildAuthKey(context, headers, context,
                        "base_url", "https://sdk-api.example", "/v2/gamebar/gift/me/%s/%s"),
                pageIndex, 10),
                headers, params, RespGiftList.class);

        if (giftListResult instanceof Result2.SuccessResult)
        {
            // On success, the response is handed to GiftListTask with the caller's callback.
            host.post(new GiftListTask(callback, (RespGiftList) ((Result2.SuccessResult)giftListResult).data));
        }
        else
        {
            // Any non-success result is passed to GiftToastTask.
            host.post(new GiftToastTask(host, giftListResult));
        }
    }
}
