// Stand-in for Xiaomi's GetApps referrer client (not served; AppsFlyer links to it). No GetApps store is
// on this device, so a connection reports "feature not supported" and the client is never ready.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final Companion Companion = new Companion();

    /**
     * Calls back at once on the caller's thread; the real client binds a service and reports
     * later.
     */
    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public void endConnection() {
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected");
    }

    public static final class Companion {
        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
