// Stand-in for the Alx (AlgoriX) SDK's AlxMediaView (not served): holds the media content it is given.
package com.alxad.api.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AlxMediaView extends FrameLayout {
    private AlxMediaContent mediaContent;

    public AlxMediaView(Context context) {
        super(context);
    }

    /**
     * Only stores the content; the Alx view would render it.
     */
    public void setMediaContent(AlxMediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public AlxMediaContent getMediaContent() {
        return mediaContent;
    }
}
