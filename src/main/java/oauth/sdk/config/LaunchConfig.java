package oauth.sdk.config;

import android.content.Context;

import oauth.sdk.web.AuthWebActivity;
import oauth.sdk.web.AuthWebActivityBase;

/**
 * Activity启动配置
 */

public class LaunchConfig {
    public final Class<? extends AuthWebActivityBase> defaultClass = AuthWebActivity.class;
    public Class<? extends AuthWebActivityBase> activityClass = AuthWebActivity.class;
    public Context context;
    public String callerName;
}
