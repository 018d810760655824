/*
 * Builds and sends POST requests to coupon and exit-promotion endpoints, each returning a Result2
 * typed to its response bean. Every request turns a request bean into a body map and puts the
 * token in a header map. Three of them also merge the common parameters from buildCommonParams.
 * Base URLs come from ConfigReader with a fixed default, and paged calls format the page number
 * and a fixed page size of 10 into the URL path.
 */
package app.util;

import android.content.Context;

import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.floatwindow.bean.ReqExchangeEnjoyCouponInfo;
import com.mivarex.floatwindow.bean.RespBsEnjoyCoupon;
import com.mivarex.floatwindow.bean.RespCoupon;
import com.mivarex.floatwindow.bean.RespCouponList;
import com.mivarex.gamecenter.base.bean.ReqEnjoyCouponInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;

import app.core.SdkWindowManager;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.result.Result2;

import java.util.HashMap;
import java.util.Map;

public class CouponApi {

    public static final String TAG = "b";

    public static Result2<PromoteInfo> getExitPromote(Context context, String token, ReqUserInfo userInfo) {
        final Map<String, Object> args = userInfo.toMap();
        // The log shows *** in place of any token, or null when there is none.
        SdkUtils.logDebugFloatWindow(TAG + " getExitInfo" + args + "\nToken: " + (token != null ? "***" : null));

        // The Range entry moves to the VersionCode key. It must be present as an Integer, or the
        // cast and unboxing fail.
        final int range = (Integer) args.remove("Range");
        args.put("VersionCode", range);
        final Map<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        // Common parameters are added after Token, so a common entry with the same key would
        // replace it.
        headers.putAll(buildCommonParams(context));

        final String url = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/exitoperate/v2";
        SdkUtils.logInfoFloatWindow(TAG + String.format("url: %s", url));
        return HttpClient.postWithPactHeader(url, headers, args, PromoteInfo.class);
    }

    public static Map<String, String> buildCommonParams(Context context) {

        // Looks for the SharkGameEntry whose app id matches the manager's current appId. It builds
        // encrypted parameters from that entry's SDK version code and name, the manager's extra
        // text and the app id, then adds BsChannel.
        if (null != SdkWindowManager.getInstance().appEntries) {
            for (SharkGameEntry entry : SdkWindowManager.getInstance().appEntries.values()) {
                if (entry.getAppId().equals(SdkWindowManager.getInstance().appId)) {
                    final Map<String, String> entry2 = SystemUtils.buildEncryptedParams(context, "APP_ID_PLACEHOLDER", String.valueOf(entry.getSdkVersionCode()), entry.getSdkVersionName(), SdkWindowManager.getInstance().extraText, entry.getAppId());
                    entry2.put("BsChannel", SdkWindowManager.getInstance().bsChannel);
                    return entry2;
                }
            }

        }
        // No entries or no match gives an empty map, so callers send their headers without common
        // parameters.
        return new HashMap<>();
    }

    public static Result2<RespBsEnjoyCoupon> getEnjoyCoupons(Context context, int page, String token, ReqEnjoyCouponInfo enjoyCouponDataList) {
        final Map<String, Object> args = enjoyCouponDataList.toMap();
        // Headers start with Token, then agent 2 and the requesting app id, then the common
        // parameters, which win on any key clash.
        final HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
        headers.put("agent", 2);
        headers.put("dev_app_id", enjoyCouponDataList.getAppId());
        headers.putAll(buildCommonParams(context));
        final String url = ConfigReader.getConfig(context, "base_enjoy_coupon_url", "https://gateway.example")
                + "/coupon-api/v2/coupon/partner/list/%s/%s";
        // The two placeholders take the page and the page size: page 3 gives .../list/3/10.
        return HttpClient.postWithPactHeader(String.format(url, page, 10), headers, args, RespBsEnjoyCoupon.class);
    }

    public static Result2<RespCoupon> exchangeEnjoyCoupon(Context context, String token, ReqExchangeEnjoyCouponInfo enjoyCouponData) {
        final Map<String, Object> args = enjoyCouponData.toMap();
        final HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
        headers.put("agent", 2);
        headers.put("dev_app_id", enjoyCouponData.getAppId());
        headers.putAll(buildCommonParams(context));
        final String url = ConfigReader.getConfig(context, "base_enjoy_coupon_url", "https://gateway.example")
                + "/coupon-api/v2/coupon/partner/receive";
        return HttpClient.postWithPactHeader(url, headers, args, RespCoupon.class);
    }

    public static Result2<RespCouponList> getMyCoupons(Context context, String token, ReqUserInfo reqUserInfo, int page) {
        final Map<String, Object> args = reqUserInfo.toMap();
        final HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
        // The returned string is used as the URL template below and must hold two %s placeholders,
        // for the page and the page size.
        final String url = app.sdk.util.SdkUtils.buildAuthKey(context, headers, context, "base_url", "https://gamesdk.example", "/v2/gamebar/coupon/me/%s/%s");
        return HttpClient.postWithPactHeader(String.format(url, page, 10), headers, args, RespCouponList.class);
    }
}
