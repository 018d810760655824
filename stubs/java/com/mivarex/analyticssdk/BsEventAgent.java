package com.mivarex.analyticssdk;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the in-house analytics SDK's event agent (com.mivarex.analyticssdk), which is not in
 * the tree. There is no collector to upload to, so an event is written to the log (tag
 * "BsEventAgent"), with the user id set on BsAnalyticsConfigure, while
 * tracking is on. Only the members the project calls are here.
 */
public class BsEventAgent {
    private static final String TAG = "BsEventAgent";
    private static volatile BsEventAgent instance;

    private final BsAnalyticsConfigure configure;

    private BsEventAgent(Context context) {
        configure = BsAnalyticsConfigure.getInstance(context);
    }

    public static BsEventAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (BsEventAgent.class) {
                if (instance == null) {
                    instance = new BsEventAgent(context);
                }
            }
        }
        return instance;
    }

    public void onEvent(long eventId, String info) {
        onEvent(eventId, info, System.currentTimeMillis());
    }

    public void onEvent(long eventId, String info, long time) {
        if (!configure.trackEnable) {
            return;
        }
        Log.i(TAG, "event " + eventId + " time " + time + " uid " + configure.uid + " info " + info);
    }
}
