// Stand-in for the Criteo SDK's CriteoBannerView (not served): renders nothing; loading an unused bid succeeds, anything else is no fill.
package com.criteo.publisher;

import android.content.Context;
import android.widget.FrameLayout;

import com.criteo.publisher.model.BannerAdUnit;

public class CriteoBannerView extends FrameLayout {
    private final BannerAdUnit adUnit;
    private CriteoBannerAdListener listener;

    public CriteoBannerView(Context context, BannerAdUnit adUnit) {
        super(context);
        this.adUnit = adUnit;
    }

    public void setCriteoBannerAdListener(CriteoBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is drawn and the listener is told at once, while the Criteo SDK renders the bid's
     * creative in a web view.
     */
    public void loadAd(Bid bid) {
        if (listener == null) return;
        if (bid != null && bid.consume()) {
            listener.onAdReceived(this);
        } else {
            listener.onAdFailedToReceive(CriteoErrorCode.ERROR_CODE_NO_FILL);
        }
    }

    /** The ad unit this view loads for (read by the MRAID controller's log messages). */
    public BannerAdUnit getBannerAdUnit() {
        return adUnit;
    }

    public void destroy() {
        listener = null;
    }
}
