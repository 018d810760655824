package com.mivarex.analyticssdk;

import android.content.Context;

/**
 * Stands in for the in-house analytics SDK's configuration (com.mivarex.analyticssdk), which is not
 * in the tree: it keeps the switches and the user id the project sets, which BsEventAgent reads.
 * Only the members the project calls are here.
 */
public class BsAnalyticsConfigure {
    private static volatile BsAnalyticsConfigure instance;

    Context context;
    boolean logEnable = true;
    boolean trackEnable = true;
    boolean hasUserProtocol;
    boolean imeiEnable;
    boolean pageAutoTrackEnable;
    boolean widgetAutoTrackEnable;
    String uid = "";

    private BsAnalyticsConfigure(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BsAnalyticsConfigure getInstance(Context context) {
        if (instance == null) {
            synchronized (BsAnalyticsConfigure.class) {
                if (instance == null) {
                    instance = new BsAnalyticsConfigure(context);
                }
            }
        }
        return instance;
    }

    public BsAnalyticsConfigure init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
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
        hasUserProtocol = has;
        return this;
    }

    public BsAnalyticsConfigure setImeiEnable(boolean enable) {
        imeiEnable = enable;
        return this;
    }

    public BsAnalyticsConfigure setPageAutoTrackEnable(boolean enable) {
        pageAutoTrackEnable = enable;
        return this;
    }

    public BsAnalyticsConfigure setWidgetAutoTrackEnable(boolean enable) {
        widgetAutoTrackEnable = enable;
        return this;
    }

    public BsAnalyticsConfigure setUid(String uid) {
        this.uid = uid == null ? "" : uid;
        return this;
    }
}
