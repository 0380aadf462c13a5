// Stand-in for the HyBid (PubNative) SDK's AdRequestFactory (not served).
package net.pubnative.lite.sdk.models;

public class AdRequestFactory {
    public interface Callback {
        void onRequestCreated(AdRequest adRequest);
    }
}
