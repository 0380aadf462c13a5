/*
 * Reads one boolean from the app's manifest meta-data. isUsableContext is true only when the
 * context is non-null, its own package's application info is found, and KEEP_CONTEXT_AFTER_DETACH
 * is set to true. A null context, absent meta-data, a missing key or a failed lookup all give
 * false.
 */
package app.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Whether a component fragment keeps handing out its context after it is detached. By default it
 * does not (getContext() then returns null, as for a plain fragment); an app can opt out with the
 * manifest meta-data below.
 */
public final class ContextUtils {
    public static final String KEEP_CONTEXT_AFTER_DETACH = "app.internal.keepFragmentContextAfterDetach";

    private ContextUtils() {
    }

    public static boolean isUsableContext(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // GET_META_DATA is required for info.metaData to be filled in.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null && metaData.getBoolean(KEEP_CONTEXT_AFTER_DETACH, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
