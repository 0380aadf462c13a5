// Stand-in for the Bigo Ads SDK's AdOptionsView (not served): a plain image view.
package sg.bigo.ads.api;

import android.content.Context;
import android.widget.ImageView;

public class AdOptionsView extends ImageView {
    public AdOptionsView(Context context) {
        super(context);
    }
}
