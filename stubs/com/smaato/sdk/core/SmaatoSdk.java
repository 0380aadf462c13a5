// Stand-in for the Smaato SDK's SmaatoSdk (not served): called members only, no network.
package com.smaato.sdk.core;

import android.app.Application;

/** No network: init succeeds at once for a non-empty publisher id and fails otherwise. */
public final class SmaatoSdk {
    public interface SmaatoSdkInitialisationListener {
        void onInitialisationFailure(String errorMessage);

        void onInitialisationSuccess();
    }

    private SmaatoSdk() {
    }

    public static void init(Application application, Config config, String publisherId, SmaatoSdkInitialisationListener listener) {
        if (application == null || publisherId == null || publisherId.isEmpty()) {
            listener.onInitialisationFailure("missing application or publisher id");
        } else {
            listener.onInitialisationSuccess();
        }
    }
}
