// Stand-in for the in-house analytics SDK's event agent (com.mivarex.analyticssdk), which is not
// served. No analytics server is rebuilt: while tracking is on, each event goes to the log.
package com.mivarex.analyticssdk;

import android.content.Context;
import android.util.Log;

public final class BsEventAgent {
    private static final String TAG = "BsEventAgent";
    private static volatile BsEventAgent instance;

    private final Context context;

    private BsEventAgent(Context context) {
        this.context = context;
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

    public void onEvent(long eventId, String info, long startTime) {
        BsAnalyticsConfigure configure = BsAnalyticsConfigure.getInstance(context);
        if (configure.trackEnable) {
            Log.i(TAG, "event " + eventId + " uid=" + configure.uid + " start=" + startTime + " " + info);
        }
    }
}
