// Stand-in for the Mintegral SDK's MBBidNativeHandler (not served): no network; a token from a stand-in bid loads
// the campaigns a test put in testCampaigns (else one blank campaign), an empty token fails.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MBBidNativeHandler {
    /** Set by a test: the campaigns a bid-token load delivers; null means one blank campaign. */
    public static volatile List<Campaign> testCampaigns;

    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;
    private View registeredView;
    private Campaign registeredCampaign;

    /**
     * The context is ignored here; the real handler needs it to load ads.
     */
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void bidLoad(String bidToken) {
        if (listener == null) {
            return;
        }
        List<Campaign> campaigns = testCampaigns;
        if (bidToken == null || bidToken.isEmpty() || (campaigns != null && campaigns.isEmpty())) {
            listener.onAdLoadError("no fill");
            return;
        }
        if (campaigns == null) {
            campaigns = java.util.Collections.singletonList(new Campaign());
        }
        Object adNum = properties.get("ad_num");
        int count = adNum instanceof Integer ? Math.min((Integer) adNum, campaigns.size()) : campaigns.size();
        listener.onAdLoaded(new ArrayList<>(campaigns.subList(0, count)), 0);
    }

    /**
     * Only a click listener is attached here, so onLoggingImpression never fires; the real SDK
     * also tracks impressions on the registered view.
     */
    public void registerView(View view, Campaign campaign) {
        registeredView = view;
        registeredCampaign = campaign;
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick(campaign);
            });
        }
    }

    public void unregisterView(View view, Campaign campaign) {
        if (view != null && view == registeredView) {
            view.setOnClickListener(null);
        }
        registeredView = null;
        registeredCampaign = null;
    }

    public void bidRelease() {
        listener = null;
    }
}
