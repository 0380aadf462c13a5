// Stand-in for the Bigo Ads SDK's MediaView (not served): a plain container.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
