package app.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.push.model.PushData;
import app.state.AppState;

/**
 * 推送消息
 */
public class PushHolder {
    /**
     * Null until a push payload has been assigned.
     */
    public PushData data;

    /**
     * Tells the push app which account this app's pushes are for, as the login result does; nothing
     * is sent before the application has registered with the push app.
     */
    public static void setHsId(Context context, String hsId) {
        PushHolder holder = AppState.INSTANCE.getAppConfig();
        if (holder == null) {
            return;
        }
        if (holder.data == null) {
            return;
        }
        Intent intent = new Intent("com.mivarex.push.service.PushService.action_set_account");
        intent.setPackage("com.mivarex.push");
        intent.putExtra("appid", holder.data.content);
        intent.putExtra("account", hsId);
        Log.d("PushS.PushMiniClient", ".setAccount() appId:" + holder.data.content + "|account:" + hsId);
        context.startService(intent);
    }
}
