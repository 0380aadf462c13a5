// Stand-in for the Digital Turbine FairBid SDK's FairBid entry class (not served): no network; start only records the configured app id.
// The SDK's public start takes an Activity; the stand-in takes the Context its caller passes (the Application).
package com.fyber;

import android.content.Context;

public class FairBid {
    private static volatile boolean started;
    private static volatile String startedAppId;

    private final String appId;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid(appId);
    }

    /**
     * Only records the app id and sets started, while FairBid's start initializes the SDK and its
     * mediated networks.
     */
    public void start(Context context) {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("FairBid needs a context and an app id");
        }
        startedAppId = appId;
        started = true;
    }

    public static boolean hasStarted() {
        return started;
    }
}
