/*
 * A Kotlin no-argument function that starts a top-apps flow on the manager with the stored
 * activity, store URL and app id. It returns Unit.
 */
package com.zalbeto.utils;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class TopAppsFlowAction implements Function0 {
    public final int mode;
    public final UtilsSdk.TopAppsFlowManager manager;
    public final Activity activity;
    public final String storeAppUrl;
    public final String facebookAppId;

    public TopAppsFlowAction(UtilsSdk.TopAppsFlowManager topAppsFlowManager, Activity activity, String storeAppUrl, String facebookAppId, int mode) {
        this.mode = mode;
        this.manager = topAppsFlowManager;
        this.activity = activity;
        this.storeAppUrl = storeAppUrl;
        this.facebookAppId = facebookAppId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 starts the flow on init. Every other value, negatives included, starts it on
        // timeout.
        switch (this.mode) {
            case 0:
                this.manager.startFlowOnInit(this.activity, this.storeAppUrl, this.facebookAppId);
                return kotlin.Unit.INSTANCE;
            default:
                this.manager.startFlowOnTimeout(this.activity, this.storeAppUrl, this.facebookAppId);
                return kotlin.Unit.INSTANCE;
        }
    }
}
