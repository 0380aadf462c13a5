// Stand-in for Audience Network's AudienceNetworkAds (not served): initialization completes locally.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static volatile boolean initialized;

    /**
     * Marks the SDK initialized at once and ignores the context's identity, while Audience Network
     * initializes asynchronously.
     */
    public static void initialize(Context context) {
        if (context != null) {
            initialized = true;
        }
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
