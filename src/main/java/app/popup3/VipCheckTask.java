/*
 * Decides on a worker thread whether to offer a VIP upgrade. It posts to the base_url profile path
 * with the token and SDK headers. The upgrade is shown only when the profile reports isVipUpgrade,
 * cached service config exists for the package name, and both the VIP URL and the VIP
 * authentication H5 link are non-empty. In that case showVipUpgrade receives the context, the
 * config and the VIP level. Every other outcome, a failed request included, ends in skip().
 */
package app.popup3;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.gamecenter.base.bean.RespUserProfileInfo;
import com.mivarex.gamecenter.base.bean.UserProfileInfo;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;

import app.config.cache.ServiceConfigCache;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.net.result.Result2.SuccessResult;
import app.popup2.PopupManager;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * VIP判断的具体任务类
 */
public final class VipCheckTask implements Runnable {
    public final VipUpgradePopup window;
    public final Context context;
    public final String token;

    public VipCheckTask(VipUpgradePopup window, Context context, String token) {
        this.window = window;
        this.context = context;
        this.token = token;
    }

    @Override
    public final void run() {
        VipUpgradePopup vipPopupWindow = window;
        Context context1 = context;
        String token1 = token;
        Objects.requireNonNull(vipPopupWindow);

        String userProfileUrl = ConfigReader.getConfig(context1, "base_url", "https://gamesdk.example") + "/v2/profile";
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", token1);
        headers.putAll(SdkHeaders.buildHeaders(context1));
        Result2<RespUserProfileInfo> result = HttpClient.postWithPactHeader(userProfileUrl,
                headers, new HashMap<>(), RespUserProfileInfo.class);
        if (result instanceof SuccessResult) {
            RespUserProfileInfo respUserProfileInfo = ((SuccessResult<RespUserProfileInfo>) result).data;
            if (respUserProfileInfo != null && respUserProfileInfo.getData() != null) {
                UserProfileInfo profileInfo = respUserProfileInfo.getData();
                // vipLevel is read before the checks but used only on the show path.
                int vipLevel = profileInfo.getVipLevel();
                boolean showVipUpgrade = profileInfo.isVipUpgrade();
                ServiceSystemConfigInfo systemConfigInfo = ServiceConfigCache.InstanceHolder.instance.getConfig(PopupManager.getInstance().packageName);
                if (showVipUpgrade && systemConfigInfo != null) {
                    // Both links must be set. For example, a VIP URL paired with an empty
                    // authentication link still skips.
                    if (!TextUtils.isEmpty(systemConfigInfo.getVipUrl()) && !TextUtils.isEmpty(systemConfigInfo.getsVIPAuthenticationh5())) {
                        vipPopupWindow.showVipUpgrade(context1, systemConfigInfo, vipLevel);
                        return;
                    }
                    vipPopupWindow.skip();
                    return;
                }
                vipPopupWindow.skip();
                return;
            }
            vipPopupWindow.skip();
            return;
        }
        vipPopupWindow.skip();
    }
}
