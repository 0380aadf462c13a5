// Stand-in for the Bigo Ads SDK's BannerAd (not served): a loaded banner; its view is a plain container.
package sg.bigo.ads.api;

import android.view.View;
import android.widget.FrameLayout;

import sg.bigo.ads.BigoAdSdk;

public class BannerAd extends Ad {
    private final AdSize adSize;
    private View adView;

    public BannerAd(AdBid bid, AdSize adSize) {
        super(bid);
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public View adView() {
        if (adView == null) {
            adView = new FrameLayout(BigoAdSdk.getContext());
        }
        return adView;
    }
}
