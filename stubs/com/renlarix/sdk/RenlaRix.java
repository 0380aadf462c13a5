// Stand-in for the RenlaRix SDK's RenlaRix entry class (not served): no network; init completes locally.
package com.renlarix.sdk;

public class RenlaRix {
    private static volatile boolean initialized;

    public static void init(SdkInitListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
