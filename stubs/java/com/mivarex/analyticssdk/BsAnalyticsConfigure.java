// Stand-in for the in-house analytics SDK's settings (com.mivarex.analyticssdk), which is not
// served. An analytics service is not rebuilt: the settings are kept, and BsEventAgent reads them.
package com.mivarex.analyticssdk;

import android.content.Context;

public final class BsAnalyticsConfigure {
    private static volatile BsAnalyticsConfigure instance;

    boolean logEnable;
    boolean trackEnable;
    String uid = "";

    private BsAnalyticsConfigure() {
    }

    public static BsAnalyticsConfigure getInstance(Context context) {
        if (instance == null) {
            synchronized (BsAnalyticsConfigure.class) {
                if (instance == null) {
                    instance = new BsAnalyticsConfigure();
                }
            }
        }
        return instance;
    }

    public BsAnalyticsConfigure init(Context context) {
        return this;
    }

    public BsAnalyticsConfigure setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public BsAnalyticsConfigure setTrackEnable(boolean enable) {
        trackEnable = enable;
        return this;
    }

    public BsAnalyticsConfigure setHasUserProtocal(boolean has) {
        return this;
    }

    public BsAnalyticsConfigure setImeiEnable(boolean enable) {
        return this;
    }

    public BsAnalyticsConfigure setPageAutoTrackEnable(boolean enable) {
        return this;
    }

    public BsAnalyticsConfigure setWidgetAutoTrackEnable(boolean enable) {
        return this;
    }

    public BsAnalyticsConfigure setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
