// Stand-in for the FairBid SDK's BannerView (not served): no network; load errors with no fill unless a test sets testFillPrice (net payout).
package com.fyber.fairbid.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.UUID;

public class BannerView extends FrameLayout {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(BannerView view, com.fyber.fairbid.mediation.request.MediationRequest request, com.fyber.fairbid.common.lifecycle.AdDisplay display, com.fyber.fairbid.mb waterfall) {
    }

    /** Set by a test to make the next loads fill with this net payout; null means no fill. */
    public static Double testFillPrice;

    private final String placementId;
    private BannerListener listener;
    private ImpressionData impressionData;

    public BannerView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load(BannerOptions options) {
        if (listener != null) listener.onRequestStart(placementId, UUID.randomUUID().toString());
        Double fill = testFillPrice;
        if (fill == null) {
            impressionData = null;
            if (listener != null) listener.onError(placementId, new BannerError("No fill"));
            return;
        }
        impressionData = new ImpressionData(fill);
        if (listener != null) listener.onLoad(placementId);
    }

    public ImpressionData getImpressionData() {
        return impressionData;
    }

    public void destroy() {
        listener = null;
        impressionData = null;
    }
}
