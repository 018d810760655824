/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: its network
 * checks. Network types follow the SDK: 0 none, 1 mobile data, 2 wifi. Only the members the project
 * calls are here.
 */
package app.sso.auth.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkReady(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static int getNetworkType(Context context, boolean networkReady) {
        NetworkInfo info = activeNetwork(context);
        if (!networkReady || info == null) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
