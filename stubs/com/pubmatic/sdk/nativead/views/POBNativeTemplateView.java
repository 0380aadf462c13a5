// Stand-in for the PubMatic OpenWrap SDK's POBNativeTemplateView (not served): a frame holding references to the asset views.
package com.pubmatic.sdk.nativead.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class POBNativeTemplateView extends FrameLayout {
    private TextView title;
    private TextView description;
    private TextView cta;
    private ImageView mainImage;
    private ImageView iconImage;
    private ImageView privacyIcon;

    public POBNativeTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getTitle() {
        return title;
    }

    public void setDescription(TextView description) {
        this.description = description;
    }

    public TextView getDescription() {
        return description;
    }

    public void setCta(TextView cta) {
        this.cta = cta;
    }

    public TextView getCta() {
        return cta;
    }

    public void setMainImage(ImageView mainImage) {
        this.mainImage = mainImage;
    }

    public ImageView getMainImage() {
        return mainImage;
    }

    public void setIconImage(ImageView iconImage) {
        this.iconImage = iconImage;
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public void setPrivacyIcon(ImageView privacyIcon) {
        this.privacyIcon = privacyIcon;
    }

    public ImageView getPrivacyIcon() {
        return privacyIcon;
    }
}
