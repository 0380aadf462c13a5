// Stand-in for the BidMachine SDK's BannerView (not served): loads only a request whose auction a test let win.
package io.bidmachine.banner;

import android.content.Context;
import android.widget.FrameLayout;

import io.bidmachine.utils.BMError;

public class BannerView extends FrameLayout {
    private BannerListener listener;
    private BannerRequest loadedRequest;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load(BannerRequest request) {
        // With no auction result the load fails at once with NO_FILL and nothing is requested,
        // unlike BidMachine's BannerView, which requests the ad itself.
        if (destroyed || request == null || request.isExpired() || request.getAuctionResult() == null) {
            if (listener != null) listener.onAdLoadFailed(this, new BMError(BMError.NO_FILL, "no fill"));
            return;
        }
        loadedRequest = request;
        if (listener != null) listener.onAdLoaded(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadedRequest != null && !destroyed && listener != null) {
            listener.onAdImpression(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loadedRequest = null;
        listener = null;
    }
}
