// Stand-in for the Smaato SDK's BannerViewModel (not served): its lambdas pass a state on or report a failure.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public class BannerViewModel {
    public BannerError lastError;

    public static void l(BannerViewModel viewModel, Consumer consumer, Boolean value) {
        consumer.accept(value);
    }

    public static void i(BannerViewModel viewModel, BannerError error, BannerView bannerView) {
        viewModel.lastError = error;
    }
}
