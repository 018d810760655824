package oauth.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker {
    public static WeakReference<Activity> activityRef = new WeakReference<>(null); //当前存活的activity实例

}
