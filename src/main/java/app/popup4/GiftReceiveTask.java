/*
 * Background task that claims one gift for the coupon gift window. It builds a user-info body from
 * PopupManager's package name and app id plus the app version code. It sends that body, with a
 * Token header and the SDK headers, to the gift receive endpoint for the gift's id. It then posts
 * the result, success or error, to the window as a GiftReceiveResultTask carrying the same gift,
 * position and adapter.
 */
package app.popup4;

import android.content.Context;

import app.coupon.gift.adapter.CouponGiftAdapter;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.popup2.PopupManager;
import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.gamecenter.base.bean.RespGetGift;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;

public final class GiftReceiveTask implements Runnable {
    public final CouponGiftWindow.GiftActionHandler holder;
    public final GiftInfo gift;
    public final int position;
    public final CouponGiftAdapter adapter;

    public GiftReceiveTask(CouponGiftWindow.GiftActionHandler giftActionHandler, GiftInfo gift, int position, CouponGiftAdapter adapter) {
        this.holder = giftActionHandler;
        this.gift = gift;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        CouponGiftWindow.GiftActionHandler handler = this.holder;
        GiftInfo giftInfo = this.gift;
        int i = this.position;
        CouponGiftAdapter couponGiftAdapter = this.adapter;
        Context context = handler.owner.getContext();
        String obj = handler.owner.token;
        ReqUserInfo reqUserInfo = new ReqUserInfo(PopupManager.getInstance().packageName, PopupManager.getInstance().appId, SystemUtils.getBsAppVersionCode(handler.owner.getContext()));
        int id = giftInfo.getID();
        String str = SdkHeaders.TAG;
        // Token is put first, so a Token key among the SDK headers would replace it.
        HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", obj);
        headers.putAll(SdkHeaders.buildHeaders(context));
        // The base URL comes from config with a fallback, and the gift id fills the %s; e.g. id 42
        // ends the path in /v2/gamebar/gift/receive/42.
        Result2 postWithPactHeader = HttpClient.postWithPactHeader(String.format(ConfigReader.getConfig(context, "base_url", "https://gamesdk.example").concat("/v2/gamebar/gift/receive/%s"), Integer.valueOf(id)), headers, reqUserInfo.toMap(), RespGetGift.class);
        handler.owner.post(new GiftReceiveResultTask(handler, postWithPactHeader, giftInfo, i, couponGiftAdapter));
    }
}
