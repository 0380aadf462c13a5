// Stand-in for the Amazon APS SDK's AdRegistration (not served): no network; only records the app key.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static volatile AdRegistration instance;
    private static boolean testing;
    private static boolean logging;

    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    /**
     * This stub only checks its arguments and stores the key; the APS SDK's getInstance also
     * starts its own setup for ad requests.
     */
    public static AdRegistration getInstance(String appKey, Context context) {
        if (appKey == null || appKey.isEmpty() || context == null) {
            throw new IllegalArgumentException("APS needs an app key and a context");
        }
        instance = new AdRegistration(appKey);
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }
}
