// Stand-in for the Smaato SDK's AppBackgroundAwareHandler (not served): runs the posted action.
package com.smaato.sdk.core.appbgdetection;

public class AppBackgroundAwareHandler {
    public static void b(AppBackgroundAwareHandler handler, Runnable action) {
        action.run();
    }
}
