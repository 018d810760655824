/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: its
 * AuthnHelper, renamed into the project's package by the callers. Holds the auth page config and
 * builds request parameters; the requests themselves (PhoneInfoRequestTask,
 * app.sso.auth.sdk.core.LoginAuthTask) are answered without a carrier. Only the members the
 * project calls are here.
 */
package app.config;

import android.content.Context;

import com.cmic.sso.sdk.a;
import com.cmic.sso.sdk.auth.TokenListener;

import app.auth.ui.AuthPageConfig;

public class SdkConfigManager {
    private static volatile SdkConfigManager instance;

    public final Context context;
    private AuthPageConfig authPageConfig;
    private TokenListener listener;

    private SdkConfigManager(Context context) {
        this.context = context.getApplicationContext();
        this.authPageConfig = new AuthPageConfig.AuthPageConfigBuilder().build();
    }

    public static SdkConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkConfigManager.class) {
                if (instance == null) {
                    instance = new SdkConfigManager(context);
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public AuthPageConfig getAuthPageConfig() {
        return authPageConfig;
    }

    public void setAuthPageConfig(AuthPageConfig authPageConfig) {
        this.authPageConfig = authPageConfig;
    }

    /** Starts a request: keeps its listener and returns a fresh parameter bag. */
    public a buildRequestParams(TokenListener listener) {
        this.listener = listener;
        return new a();
    }

    /** Forgets the pending request's listener. */
    public void reset() {
        listener = null;
    }

    TokenListener getListener() {
        return listener;
    }
}
