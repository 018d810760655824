/*
 * Fetches the banner advertisement on a worker thread and decides whether to show it. run posts
 * the package name, app id and version code with the token and SDK headers, and reports an event
 * once a banner arrives. It then compares the banner's rate and update time with a BsSharkRecord
 * stored under SP_BANNER. Each path ends by calling either showBannerAdvertise or owner.skip.
 */
package app.popup3;

import android.content.Context;

import com.mivarex.gamecenter.base.bean.BsSharkRecord;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.popupwindow.bean.BannerAdvertiseInfo;
import com.mivarex.popupwindow.bean.ReqBannerInfo;
import com.mivarex.popupwindow.bean.RespBannerInfo;

import app.net.http.ConfigReader;
import android.text.format.DateUtils;
import app.net.http.HttpClient;
import app.net.http.JsonUtils;
import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.popup2.PopupManager;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;

public class BannerAdvertiseRequest implements Runnable {
    public final BannerAdvertiseTask owner;
    public final String token;
    public final Context context;

    public BannerAdvertiseRequest(BannerAdvertiseTask bannerAdvertiseTask, Context context, String token) {
        this.owner = bannerAdvertiseTask;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        HttpResult<BannerAdvertiseInfo> httpGameActivity = null;
        ReqBannerInfo reqBannerInfo = new ReqBannerInfo(PopupManager.getInstance().packageName, PopupManager.getInstance().appId, SystemUtils.getBsAppVersionCode(context));

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        headers.putAll(SdkHeaders.buildHeaders(context));
        Result2 httpResp = HttpClient.postWithPactHeader(ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/getbanner",
                headers, reqBannerInfo.toMap(), RespBannerInfo.class);
        if (httpResp instanceof Result2.SuccessResult) {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG + " requestGameActivity ok " + httpResp);
            httpGameActivity = (RespBannerInfo) ((Result2.SuccessResult<?>) httpResp).data;
        } else {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG + " requestGameActivity failed");
        }

        // A failed request, or a response with no data, skips the popup.
        if (httpGameActivity == null || httpGameActivity.getData() == null) {
            owner.skip();
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content_type", 0);
        hashMap.put("content_id", ((BannerAdvertiseInfo) httpGameActivity.getData()).getID());
        // The event is reported before the display rules below run, so it counts every banner
        // received, even ones that end up skipped.
        SdkUtils.reportEvent(1710010L, hashMap);

        BsSharkRecord bsSharkRecord = null;
        String ignoreJsonStr = (String) SdkUtils.getPref(context, "SP_BANNER", "");
        if (ignoreJsonStr != null) bsSharkRecord = JsonUtils.fromJson(ignoreJsonStr, BsSharkRecord.class);

        // A record marked ignore whose last_time is later than the banner's updateAt suppresses
        // the banner whatever its rate. The two values are compared directly, so they must share a
        // unit.
        if (bsSharkRecord != null && bsSharkRecord.isIs_ignore() && bsSharkRecord.getLast_time() > ((BannerAdvertiseInfo) httpGameActivity.getData()).getUpdateAt()) {
            owner.skip();
        } else if (((BannerAdvertiseInfo) httpGameActivity.getData()).getRate() == 1) {
            if (bsSharkRecord == null) {
                BannerAdvertiseTask.showBannerAdvertise(owner, httpGameActivity.getData(), context);
            } else if (bsSharkRecord.getLast_time() <= ((BannerAdvertiseInfo) httpGameActivity.getData()).getUpdateAt()) {
                BannerAdvertiseTask.showBannerAdvertise(owner, httpGameActivity.getData(), context);
            } else {
                owner.skip();
            }
        } else if (((BannerAdvertiseInfo) httpGameActivity.getData()).getRate() == 2) {
            // Rate 2 shows on every run that reaches this branch.
            BannerAdvertiseTask.showBannerAdvertise(owner, httpGameActivity.getData(), context);
        } else if (((BannerAdvertiseInfo) httpGameActivity.getData()).getRate() == 3) {
            if (bsSharkRecord == null) {
                BannerAdvertiseTask.showBannerAdvertise(owner, httpGameActivity.getData(), context);
            } else if (!DateUtils.isToday(bsSharkRecord.getLast_time() * 1000L)) {
                BannerAdvertiseTask.showBannerAdvertise(owner, httpGameActivity.getData(), context);
            } else {
                owner.skip();
            }
        } else {
            // Any other rate value skips.
            owner.skip();
        }
    }
}
