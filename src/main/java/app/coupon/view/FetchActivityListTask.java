/*
 * Loads one page of game activities for ActivityBenefitList on a background thread. It sends the
 * app id and app key with the user token and fills the page and page size into the list path. It
 * then posts back a CouponDeliverTask with the list, or a ShowErrorToastTask with the failed
 * result, so the callback and toast run through the host's post.
 */
package app.coupon.view;

import android.content.Context;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

import com.mivarex.floatwindow.bean.GameActivityInfo;
import com.mivarex.floatwindow.bean.RespGameActivityList;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.ArrayList;
import java.util.Map;

public final class FetchActivityListTask implements Runnable {
    public final ActivityBenefitList host;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    public FetchActivityListTask(ActivityBenefitList host, int page, RefreshListPage.ItemsCallback callback) {
        this.host = host;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ActivityBenefitList host = this.host;
        int page = this.page;
        RefreshListPage.ItemsCallback callback = this.callback;
        Context ctx = host.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        ReqUserInfo userInfo = new ReqUserInfo(SdkWindowManager.getInstance().appId,
                SdkWindowManager.getInstance().appKey);
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat(" request game activity , " + page));
        Map postData = userInfo.toMap();
        Map headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
        // The returned template is formatted below with the page and the page size, so page 2
        // gives a path ending in act/list/2/10.
        String endpoint = app.sdk.util.SdkUtils.buildAuthKey(ctx, headers, ctx,
                "base_url", "https://api.example", "/v2/gamebar/act/list/%s/%s");
        // Ten items are requested per page.
        int pageSize = 10;
        String url = String.format(endpoint, page, pageSize);
        Result2 result = HttpClient.postWithPactHeader(url, headers, postData,
                RespGameActivityList.class);
        if (result instanceof Result2.SuccessResult) {
            RespGameActivityList respObj = (RespGameActivityList)
                    ((Result2.SuccessResult) result).data;
            RespGameActivityList.GameActivityList listData = (RespGameActivityList.GameActivityList)
                    respObj.getData();
            ArrayList<GameActivityInfo> items = listData.getList();
            // On success, the list is passed to the callback unchanged.
            host.post(new CouponDeliverTask(callback, items));
        } else {
            // On failure, the callback is never called from here, so the page gets no items from
            // this request.
            host.post(new ShowErrorToastTask(host, result));
        }
    }
}
