// Stand-in for the BidMachine SDK's NativeAdContentLayout (not served): binds the ad's texts into the given views
// and reports clicks on the registered views.
package io.bidmachine.nativead.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;

import java.util.Set;

public class NativeAdContentLayout extends FrameLayout {
    private View titleView;
    private View descriptionView;
    private View callToActionView;
    private View iconView;
    private View providerView;
    private NativeMediaView mediaView;

    public NativeAdContentLayout(Context context) {
        super(context);
    }

    public void setTitleView(View view) { titleView = view; }
    public void setDescriptionView(View view) { descriptionView = view; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public void setIconView(View view) { iconView = view; }
    public void setProviderView(View view) { providerView = view; }
    public void setMediaView(NativeMediaView view) { mediaView = view; }

    /**
     * Fills only the three texts; the icon, provider and media views are never filled, unlike the
     * SDK's layout.
     */
    public void bind(NativeAd nativeAd) {
        setText(titleView, nativeAd.getTitle());
        setText(descriptionView, nativeAd.getDescription());
        setText(callToActionView, nativeAd.getCallToAction());
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Only sets click listeners that report onAdClicked; no impression is ever reported from here.
     */
    public void registerViewForInteraction(NativeAd nativeAd, Set<View> clickableViews) {
        if (clickableViews == null) return;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                NativeListener listener = nativeAd.getListener();
                if (listener != null) listener.onAdClicked(nativeAd);
            });
        }
    }
}
