// Stand-in for Audience Network's MediaView (not served): an empty media frame.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows nothing, while Audience Network's MediaView renders the ad's image or video.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
