/*
 * Opens the VIP web page when clicked. A WebViewInfo is built from the VIP URL configured for the
 * current package and from the current token's user fields. The game entry whose app id matches
 * the package is then found, and VipWindowActivity is started through an implicit action. From a
 * non-Activity context, the entry's service callback is tried first, then its code callback, and
 * only then a direct start in a new task.
 */
package app.coupon.gift.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.config.cache.ServiceConfigCache;
import app.popup2.PopupManager;

import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamecenter.sdk.IServiceCallback;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamesdkapp.CodeCallbackInterface;

import app.sdk.util.SdkUtils;

import java.util.HashMap;

public final class VipClickListener implements View.OnClickListener {
    /**
     * The listener holds no state and reads everything from PopupManager at click time, so one
     * shared instance serves every view.
     */
    public static final VipClickListener INSTANCE = new VipClickListener();

    @Override
    public final void onClick(View view) {
        PopupManager manager = PopupManager.getInstance();
        // The URL comes from the service configuration keyed by the manager's packageName.
        WebViewInfo info = SdkUtils.createWebViewInfo(ServiceConfigCache.InstanceHolder.instance.getConfig(manager.packageName).getVipUrl());
        info.setToken(manager.getToken().getToken());
        info.setTitle("");
        info.setUid(manager.getToken().getUid());
        info.setNickName(manager.getToken().getNickName());
        // The app id is set to packageName and the app key to manager.appId.
        info.setAppId(manager.packageName);
        info.setHeadImg(manager.getToken().getHeadImg());
        info.setHsID(manager.getToken().getHsID());
        info.setAppKey(manager.appId);
        info.setShowTitle(false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("webInfo", info);
        HashMap<String, SharkGameEntry> gameEntries = manager.gameEntries;
        // With no registered entries nothing opens, and the info built above is discarded.
        if (gameEntries == null) {
            return;
        }
        // The VIP page is only opened for the entry registered under the current app id
        SharkGameEntry entry = null;
        for (SharkGameEntry candidate : gameEntries.values()) {
            if (candidate.getAppId().equals(manager.packageName)) {
                entry = candidate;
                break;
            }
        }
        if (entry == null) {
            return;
        }
        Context context = manager.context;
        Intent intent = new Intent();
        intent.setAction("com.mivarex.gamesdkapp.innerweb.VipWindowActivity");
        intent.putExtras(bundle);
        // NO_ANIMATION starts the page without a window transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (!(context instanceof Activity)) {
            // Without an activity, let the host start the page through its callbacks if it has any
            try {
                IServiceCallback serviceCallback = entry.getServiceCallback();
                if (serviceCallback != null) {
                    serviceCallback.startActivity(context.getPackageName(),
                            "com.mivarex.gamesdkapp.innerweb.VipWindowActivity", intent.getExtras());
                    return;
                }
                CodeCallbackInterface callback = entry.getCallback();
                if (callback != null) {
                    callback.startActivity(context.getPackageName(),
                            "com.mivarex.gamesdkapp.innerweb.VipWindowActivity", intent.getExtras());
                    return;
                }
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // In this branch any exception is printed and the click then ends with no page
                // opened.
                e.printStackTrace();
            }
            return;
        }
        // An Activity context starts the page in its own task, with no extra flags and no
        // exception handling.
        context.startActivity(intent);
    }
}
