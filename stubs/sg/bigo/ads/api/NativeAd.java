// Stand-in for the Bigo Ads SDK's NativeAd (not served): the texts a test gives; clicks on registered views are reported.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends Ad {
    private String title;
    private String description;
    private String callToAction;

    public NativeAd(AdBid bid) {
        super(bid);
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCallToAction() { return callToAction; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    /**
     * Only the click listeners are set; the container, media, icon and options views stay
     * untouched, unlike Bigo, which renders into them.
     */
    public void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView iconView, AdOptionsView adOptionsView, List<View> clickableViews) {
        if (clickableViews == null) {
            return;
        }
        for (View view : clickableViews) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    AdInteractionListener listener = interactionListener;
                    if (listener != null) listener.onAdClicked();
                });
            }
        }
    }
}
