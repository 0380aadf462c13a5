// Stand-in for the HyBid SDK's MRAIDNativeFeatureProvider (not served).
package net.pubnative.lite.sdk.mraid.nativefeature;

public class MRAIDNativeFeatureProvider {
    public String lastFeature;

    public static void b(MRAIDNativeFeatureProvider provider, String feature) {
        provider.lastFeature = feature;
    }
}
