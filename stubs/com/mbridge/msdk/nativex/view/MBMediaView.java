// Stand-in for the Mintegral SDK's MBMediaView (not served).
package com.mbridge.msdk.nativex.view;

import android.content.Context;

public class MBMediaView extends BaseMBMediaView {
    public MBMediaView(Context context) {
        super(context);
    }
}
