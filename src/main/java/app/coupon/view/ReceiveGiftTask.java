/*
 * Sends a gift-receive request from a background thread and hands the result to GetGiftResultTask
 * on the panel's queue, passing the list and position through unchanged.
 */
package app.coupon.view;

import android.content.Context;

import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.gamecenter.base.bean.RespGetGift;

import java.util.HashMap;
import java.util.List;

import app.core.SdkWindowManager;
import app.sdk.util.SdkUtils;
import app.net.http.HttpClient;
import app.net.result.Result2;

public final class ReceiveGiftTask implements Runnable {
   public final GiftPanelView host;
   public final int page;
   public final List coupons;
   public final int position;

   @Override
   public final void run() {
      GiftPanelView g = this.host;
      int page = this.page;
      List lis = coupons;
      int pos = this.position;
      Context context = g.getContext();
      String token = SdkWindowManager.getInstance().getToken();
      ReqUserInfo reqUserInfo = new ReqUserInfo(SdkWindowManager.getInstance().appId, SdkWindowManager.getInstance().appKey);
      // The token goes in a Token header, and buildAuthKey is given this same map, so the map is
      // filled before the URL is built.
      HashMap headers = new HashMap();
      headers.put("Token", token);
      // The path's single %s is filled with page, and the request body is the app ID and key map.
      Result2 result = HttpClient.postWithPactHeader(String.format(SdkUtils.buildAuthKey(context, headers, context, "base_url", "https://gamesdk.mivarex.com", "/v2/gamebar/gift/receive/%s"), page), headers, reqUserInfo.toMap(), RespGetGift.class);
      g.post(new GetGiftResultTask(g,result,page,lis,pos));
   }

   public ReceiveGiftTask(GiftPanelView host,int page,List coupons,int position){
         this.host = host;
         this.page = page;
         this.coupons = coupons;
         this.position = position;
   }
}
