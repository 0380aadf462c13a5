// Stand-in for the Smaato SDK's BannerViewDelegate (not served): its add-content lambda records the content for the banner.
package com.smaato.sdk.banner.view;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ui.AdContentView;

public class BannerViewDelegate {
    public AdContentView content;
    public BannerView bannerView;

    public static void e(BannerViewDelegate delegate, AdContentView content, BannerView bannerView) {
        delegate.content = content;
        delegate.bannerView = bannerView;
    }
}
