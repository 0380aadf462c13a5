// Stand-in for Firebase Remote Config's ConfigMetadataClient (Firebase is not served).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class d_2 {
    /** NO_BACKOFF_TIME. */
    public static final Date f = new Date(-1L);

    public final SharedPreferences a;
    public final Object b = new Object();

    public d_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** setRealtimeBackoffMetadata. */
    public void d(int numFailedStreams, Date backoffEndTime) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", numFailedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEndTime.getTime()).apply();
        }
    }
}
