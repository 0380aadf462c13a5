// Stand-in for Firebase Remote Config's ConfigFetchHandler (Firebase is not served): no network.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class c_2 {
    /** Stand-in for ConfigFetchHandler.FetchResponse. */
    public static class a_2 {
    }

    public d_2 h;

    public c_2(d_2 metadata) {
        this.h = metadata;
    }

    /** Fetch continuation: no network, so the fetch fails unless the task already failed with its own error. */
    public Task b(Task task, long minimumFetchIntervalSeconds, HashMap customHeaders) {
        // The interval and headers are ignored.
        Exception error = task.isSuccessful() ? null : task.getException();
        return Tasks.forException(error != null ? error : new java.io.IOException("Remote Config stand-in: no network"));
    }
}
