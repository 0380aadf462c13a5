// Stand-in for the Smaato SDK's UnifiedBidding (not served): called members only, no network.
package com.smaato.sdk.ub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No network: a prebid answers with the bid a test gave for that ad space (used once), and with
 * no bid and no error (no fill) otherwise.
 */
public final class UnifiedBidding {
    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }

    private static final Map<String, UBBid> givenBids = new ConcurrentHashMap<>();

    private UnifiedBidding() {
    }

    /** For tests: the bid the next prebid for this ad space answers with. */
    public static void giveBid(String adSpaceId, UBBid bid) {
        givenBids.put(adSpaceId, bid);
    }

    /**
     * Like the two prebids below, this calls the listener before returning; the real SDK answers
     * later, after its bid request.
     */
    public static void prebidNative(String adSpaceId, PrebidListener listener) {
        listener.onPrebidResult(givenBids.remove(adSpaceId), null);
    }

    public static void prebidBanner(String adSpaceId, UBBannerSize bannerSize, PrebidListener listener) {
        listener.onPrebidResult(givenBids.remove(adSpaceId), null);
    }

    public static void prebidInterstitial(String adSpaceId, PrebidListener listener) {
        listener.onPrebidResult(givenBids.remove(adSpaceId), null);
    }
}
