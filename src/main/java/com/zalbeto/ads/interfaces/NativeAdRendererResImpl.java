/*
 * Resolves colors and drawables by resource id through ContextCompat. Implementers may override
 * these to supply their own resources. getDrawable can return null.
 */
package com.zalbeto.ads.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public interface NativeAdRendererResImpl {

    default int getColor(@NonNull Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    default Drawable getDrawable(@NonNull Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
