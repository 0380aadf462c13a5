// Stand-in for the Amazon APS SDK's DTBAdRequest (not served): no network; no fill unless a test sets testFillPricePoint.
package com.amazon.device.ads;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DTBAdRequest {
    /** Set by a test to make the next requests bid with this price point code; null means no fill. */
    public static String testFillPricePoint;

    private List<DTBAdSize> sizes = Collections.emptyList();

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = Arrays.asList(sizes);
    }

    /**
     * Answers synchronously with no bid request, unlike APS, which asks its servers.
     */
    public void loadAd(DTBAdCallback callback) {
        if (callback == null) return;
        if (!AdRegistration.isInitialized()) {
            callback.onFailure(new AdError(AdError.ErrorCode.REQUEST_ERROR, "AdRegistration is not initialized"));
            return;
        }
        String pricePoint = testFillPricePoint;
        if (pricePoint == null || sizes.isEmpty()) {
            callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No fill"));
            return;
        }
        callback.onSuccess(new DTBAdResponse(pricePoint, UUID.randomUUID().toString()));
    }
}
