/*
 * Loads one page of gifts on a background thread and sends the outcome back to the panel's queue:
 * GiftListUpdate for result code zero, ShowGiftErrorTask for any other code, and
 * ShowGiftErrorToast when the result is not a success.
 */
package app.coupon.view;

import android.content.Context;

import com.mivarex.floatwindow.bean.RespGiftList;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.HashMap;

import app.core.SdkWindowManager;
import app.floatwindow.ui.RefreshListPage;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.CouponApi;
import app.util.SdkUtils;

public final class RequestAllGifts implements Runnable{
    public final GiftPanelView host;
    public final int page;
    public final RefreshListPage.ItemsCallback callback;

    @Override
    public final void run() {
        GiftPanelView gv = this.host;
        int page = this.page;
        RefreshListPage.ItemsCallback callback = this.callback;
        Context context = gv.getContext();
        String token = SdkWindowManager.getInstance().getToken();
        ReqUserInfo reqUserInfo = new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat(" requestAllGift , "+page));
        HashMap headers = new HashMap();
        // The same headers map is given to buildAuthKey and then sent with the request, so the
        // token must be in it first.
        headers.put("Token", token);
        String url = app.sdk.util.SdkUtils.buildAuthKey(context, headers, context, "base_url", "https://gamesdk.mivarex.com", "/v2/gamebar/gift/game/%s/%s");
        // The two %s slots get page and then 10, so page 3 formats the path as
        // /v2/gamebar/gift/game/3/10.
        url = String.format(url, page, 10);
        SdkUtils.logDebugFloatWindow(CouponApi.TAG.concat("url: " + url));
        Result2 result = HttpClient.postWithPactHeader(url, headers, reqUserInfo.toMap(), RespGiftList.class);
        if (result instanceof Result2.SuccessResult) {
            RespGiftList response = (RespGiftList) ((Result2.SuccessResult) result).data;
            if (response.getResultCode() == 0) {
                gv.post(new GiftListUpdate(gv,callback,response));
            } else {
                gv.post(new ShowGiftErrorTask(gv,response));
            }
        } else {
            // Any non-success result lands here, and ShowGiftErrorToast reads it as an
            // ErrorResult.
            gv.post(new ShowGiftErrorToast(gv,result));
        }
    }

    public RequestAllGifts(final GiftPanelView giftListView,final int page,final RefreshListPage.ItemsCallback callback){
            this.host = giftListView;
            this.page = page;
            this.callback = callback;
        }
}
