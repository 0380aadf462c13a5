// Stand-in for the HyBid (PubNative) SDK's HyBid entry class (not served): no network; initialize succeeds locally for a non-empty app token.
package net.pubnative.lite.sdk;

import android.app.Application;

public class HyBid {

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    private static volatile boolean initialised;
    private static volatile boolean testMode;
    private static Application application;

    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        boolean ok = appToken != null && !appToken.isEmpty() && application != null;
        if (ok) {
            HyBid.application = application;
        }
        initialised = ok;
        if (listener != null) {
            listener.onInitialisationFinished(ok);
        }
    }

    /** Obfuscated init continuation: runs once device info is loaded; initialises with the app token. */
    public static void b(String appToken, InitialisationListener listener) {
        initialize(appToken, application, listener);
    }

    public static boolean isInitialized() {
        return initialised;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
