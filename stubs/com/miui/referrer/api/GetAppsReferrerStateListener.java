// Stand-in for Xiaomi's GetApps referrer library (not served; AppsFlyer links to it): the setup callback.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
