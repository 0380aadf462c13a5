package com.zalbeto.ads;

/**
 * Render settings of a native ad card (NativeAdRenderer.getAdSettingsForNativeAd): layout holds
 * the card's layout resource, animation its animation type, colorfy whether the card is to be
 * colorfied (PubMatic then takes its medium template, else its small one), isFilled whether the
 * layout is a colored one (primary title and button).
 */
public class AdLoadConfig {
    public final int layout;
    public final int animation;
    public final boolean colorfy;
    public boolean isExpired;
    public boolean isPreloaded;
    public boolean isFilled;
    public boolean preloadMedia;
    public boolean iconRoundedCorners;
    public int maxMediaHeight;
    public boolean mediaOnLeft;
    public int refreshCount = 0;
    public Integer winnerPosition = null;

    /**
     * adsKey and the boolean argument are accepted but not stored. refreshCount starts at 0 and
     * winnerPosition at null.
     */
    public AdLoadConfig(String adsKey, int layout, boolean ignored, int animation, boolean colorfy) {
        this.layout = layout;
        this.animation = animation;
        this.colorfy = colorfy;
    }
}
