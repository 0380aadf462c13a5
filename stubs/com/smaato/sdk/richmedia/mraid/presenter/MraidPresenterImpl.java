// Stand-in for the Smaato SDK's MraidPresenterImpl (not served).
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

public class MraidPresenterImpl {
    /** The orientation manager: restores the activity's orientation from before the ad. */
    public static class OrientationManager {
        public int originalOrientation = -1;

        /** Stand-in: remembers the orientation properties the ad asked for. */
        public com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties orientationProperties;

        public void applyOrientationProperties(Context context, com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties properties) {
            this.orientationProperties = properties;
        }

        public void restoreOriginalOrientation(Context context) {
            if (context instanceof android.app.Activity) {
                ((android.app.Activity) context).setRequestedOrientation(originalOrientation);
            }
        }
    }

    public final OrientationManager orientationManager = new OrientationManager();

    /** The MRAID properties the ad's script set. */
    public static class MraidJsProperties {
        public com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties expandProperties;

        public com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties getExpandProperties() {
            return expandProperties;
        }
    }

    public final MraidJsProperties mraidJsProperties = new MraidJsProperties();

    public static void g(Whatever whatever, Consumer consumer) {
        consumer.accept(whatever);
    }
}
