// Stand-in for the Smaato SDK's SmaatoSdkBrowserActivity (not served): called members only, no network.
package com.smaato.sdk.core.browser;

import android.view.View;

public class SmaatoSdkBrowserActivity {
    public static void f(View button, boolean enabled) {
        button.setEnabled(enabled);
    }

    public static void d(View button, boolean enabled) {
        button.setEnabled(enabled);
    }
}
