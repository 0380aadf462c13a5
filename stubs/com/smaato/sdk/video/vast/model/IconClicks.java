// Stand-in for the Smaato SDK's IconClicks (not served): called members only, no network.
package com.smaato.sdk.video.vast.model;

public class IconClicks {
    /** Its parser's builder. */
    public static class Builder {
        public String iconClickThrough;

        public Builder setIconClickThrough(String iconClickThrough) {
            this.iconClickThrough = iconClickThrough;
            return this;
        }
    }

    public final String iconClickThrough;

    public IconClicks(String iconClickThrough) {
        this.iconClickThrough = iconClickThrough;
    }
}
