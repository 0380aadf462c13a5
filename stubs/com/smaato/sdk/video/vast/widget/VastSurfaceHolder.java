// Stand-in for the Smaato SDK's VastSurfaceHolder (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

public class VastSurfaceHolder {
    public interface OnSurfaceChangedListener {
        void onSurfaceChanged(Surface surface, int width, int height);
    }
}
