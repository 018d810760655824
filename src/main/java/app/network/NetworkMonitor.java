/*
 * Lazily creates one process-wide holder for the system ConnectivityManager on the first
 * getInstance call, under a class lock. The volatile instance field lets the unlocked first check
 * see a fully built object. Later calls return the same instance and ignore their context.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkMonitor {

    public static volatile NetworkMonitor instance;

    public boolean registered = false;
    public Network network;
    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;


    public NetworkMonitor(Context context) {
        try {
            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static NetworkMonitor getInstance(Context context) {
        if(instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }

        return instance;
    }

    public interface NetworkListener {

    }
}
