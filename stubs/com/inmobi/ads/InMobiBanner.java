// Stand-in for the InMobi SDK's InMobiBanner (not served): no network; no fill unless a test sets testFillPrice.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    /** Set by a test to make the next fetches fill at this price; null means no fill. */
    public static Double testFillPrice;

    /** Internal lambda of the SDK's banner (merged into app.dispatch.TaskRunnable kind 18): runs the pending action. */
    public static void a(InMobiBanner banner, Object action) {
        if (action instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<?>) action).invoke();
        }
    }

    private final long placementId;
    private BannerAdEventListener listener;
    private AdMetaInfo fetched;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored: this stub never lays out or sizes an ad.
     */
    public void setBannerSize(int widthDp, int heightDp) {
    }

    public PreloadManager getPreloadManager() {
        return new PreloadManager() {
            @Override public void preload() {
                Double fill = testFillPrice;
                if (fill == null) {
                    if (listener != null) listener.onAdFetchFailed(InMobiBanner.this, new InMobiAdRequestStatus("NO_FILL"));
                    return;
                }
                fetched = new AdMetaInfo(fill);
                if (listener != null) listener.onAdFetchSuccessful(InMobiBanner.this, fetched);
            }

            @Override public void load() {
                if (listener == null) return;
                if (fetched == null) {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("NO_FILL"));
                } else {
                    // Success is reported, but no ad view is added to this layout.
                    listener.onAdLoadSucceeded(InMobiBanner.this, fetched);
                }
            }
        };
    }

    public void destroy() {
        listener = null;
        fetched = null;
    }
}
