// Stand-in for the Smaato SDK's NetworkStateMonitor (not served): called members only, no network.
package com.smaato.sdk.core.network;

public class NetworkStateMonitor {
    public interface Callback {
        void onNetworkStateChanged(boolean connected);
    }

    public static void b(boolean connected, Callback callback) {
        callback.onNetworkStateChanged(connected);
    }
}
