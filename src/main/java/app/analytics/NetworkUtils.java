/*
 * Reports whether the active network can be used, caching the ConnectivityManager in a static
 * field on the first call. A network counts when it has the INTERNET, TRUSTED or NOT_RESTRICTED
 * capability and uses Wi-Fi, cellular or VPN transport.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.util.SdkUtils;

public class NetworkUtils {
    public static ConnectivityManager connectivityManager;

    public static final String TAG = "r";

    public NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(SdkUtils.getApplication());
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        try {
            Network network;
            NetworkCapabilities capabilities;
            // Cached from whichever context arrives first; later calls reuse it.
            if (NetworkUtils.connectivityManager == null) {
                NetworkUtils.connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            }

            network = NetworkUtils.connectivityManager.getActiveNetwork();
            capabilities = NetworkUtils.connectivityManager.getNetworkCapabilities(network);
            // Null capabilities give false at once.
            if (capabilities == null) {
                return false;
            }

            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED) || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                }

                // Other transports that have those capabilities fall through and return false.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkUtils.logInfoService(TAG + "@detect network capability failed, step pass");
            // A failure during detection answers true, so callers go on as if the network were
            // available.
            result = true;
        }

        return result;
    }
}
