// Stand-in for the Amazon APS SDK's Aps (not served): no network; initialization never completes by itself.
package com.amazon.aps.ads;

import android.content.Context;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.model.ApsInitConfig;
import com.amazon.aps.ads.model.ApsInitializationStatus;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;

public final class Aps {
    public static void a(ApsInitializationListener listener, ApsResult result, AdRegistration registration) {
        if (listener != null) {
            listener.onInitializationCompleted(new ApsInitializationStatus(result != null && result.success));
        }
    }

    public static void b(ApsInitConfig config, ApsInitializationListener listener, ApsInitializationStatus status) {
        if (listener != null) {
            listener.onInitializationCompleted(status);
        }
    }

    public static Object c(Context context, String key) {
        return context.getSharedPreferences("aps_stand_in", Context.MODE_PRIVATE).getString(key, null);
    }
}
