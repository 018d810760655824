/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: records
 * whether the phone-state permission and the network were there when the login page was set up.
 * Only the members the project calls are here.
 */
package app.sso.auth.sdk.status;

import android.app.Activity;

public class AuthStatusHelper {
    private static final AuthStatusHelper INSTANCE = new AuthStatusHelper();

    private boolean phoneStateGranted;
    private boolean networkReady;

    public static AuthStatusHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, boolean phoneStateGranted, boolean networkReady) {
        this.phoneStateGranted = phoneStateGranted;
        this.networkReady = networkReady;
    }
}
