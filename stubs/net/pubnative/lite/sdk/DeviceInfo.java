// Stand-in for the HyBid (PubNative) SDK's DeviceInfo (not served): its load-done listener.
package net.pubnative.lite.sdk;

public class DeviceInfo {
    public interface Listener {
        void onInfoLoaded();
    }
}
