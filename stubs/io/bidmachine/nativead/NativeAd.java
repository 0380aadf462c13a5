// Stand-in for the BidMachine SDK's NativeAd (not served): loads only a request whose auction a test let win; its
// texts are the ones a test sets.
package io.bidmachine.nativead;

import android.content.Context;

import io.bidmachine.utils.BMError;

public class NativeAd {
    private NativeListener listener;
    private NativeRequest loadedRequest;
    private boolean destroyed;
    private String title;
    private String description;
    private String callToAction;

    public NativeAd(Context context) {
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public NativeListener getListener() {
        return listener;
    }

    /**
     * Answers at once inside the call, with no network request, unlike BidMachine's SDK, which
     * loads the ad asynchronously.
     */
    public void load(NativeRequest request) {
        if (destroyed || request == null || request.isExpired() || request.getAuctionResult() == null) {
            if (listener != null) listener.onAdLoadFailed(this, new BMError(BMError.NO_FILL, "no fill"));
            return;
        }
        loadedRequest = request;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isLoaded() {
        return loadedRequest != null && !destroyed;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public void destroy() {
        destroyed = true;
        listener = null;
        loadedRequest = null;
    }
}
