/*
 * Listens for one broadcast action. When the broadcast carries errorType 1, it dispatches event
 * 1710033 with poor_network_quality set to 1 and stores the current date under a preference key.
 * It then unregisters the receiver held in the static instance field, so the report is sent once
 * for that registration.
 */
package floatwindow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.SdkUtils;
import app.net.http.SystemUtils;
import app.core.sdk.client.event.EventDispatcher;

import java.util.HashMap;

public class PoorNetworkReceiver extends BroadcastReceiver {

    public static PoorNetworkReceiver instance;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.mivarex.hydraalpha.whistler".equals(intent.getAction())) {
            // Missing extras read as -1, so a broadcast without errorType is ignored.
            int errorType = intent.getIntExtra("errorType", -1);
            int error = intent.getIntExtra("errorCode", -1);
            if (1 == errorType) {
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("poor_network_quality", 1);
                ((EventDispatcher.DispatcherHolder) null).instance.dispatch(1710033L, extra);

                SdkUtils.putPref(context.getApplicationContext(), "sp_poor_net_quality_time", SystemUtils.getCurrentDate());
                if (null != instance) {
                    context.unregisterReceiver(instance);
                    instance = null;
                }
            }
        }
    }
}
