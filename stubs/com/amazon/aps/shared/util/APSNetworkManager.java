// Stand-in for the Amazon APS SDK's APSNetworkManager (no network) (not served).
package com.amazon.aps.shared.util;

public class APSNetworkManager {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(APSNetworkManager manager, String url, String body, String extra) {
    }
}
