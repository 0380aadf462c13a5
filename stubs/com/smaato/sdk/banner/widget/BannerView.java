// Stand-in for the Smaato SDK's BannerView (not served): called members only, no network.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.ad.AdRequestParams;

/** No network: a load fills only when its request carries a UB unique id, i.e. a bid a test gave to UnifiedBidding. */
public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView banner);

        void onAdFailedToLoad(BannerView banner, BannerError bannerError);

        void onAdClicked(BannerView banner);

        void onAdTTLExpired(BannerView banner);

        void onAdImpression(BannerView banner);
    }

    private EventListener eventListener;
    public BannerAdSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void loadAd(String adSpaceId, BannerAdSize bannerAdSize, AdRequestParams adRequestParams) {
        this.adSize = bannerAdSize;
        if (eventListener == null) {
            return;
        }
        if (adRequestParams != null && adRequestParams.getUBUniqueId() != null) {
            eventListener.onAdLoaded(this);
        } else {
            eventListener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
        }
    }

    public void destroy() {
        eventListener = null;
        removeAllViews();
    }
}
