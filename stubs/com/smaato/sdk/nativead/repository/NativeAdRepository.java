// Stand-in for the Smaato SDK's NativeAdRepository (not served): t(..) shows a loaded bitmap.
package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class NativeAdRepository {
    public static void t(ImageView view, Bitmap bitmap) {
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
