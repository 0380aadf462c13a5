// Stand-in for the Criteo SDK's CriteoInterstitialActivity (not served): the screen of a Criteo interstitial; no ad is
// ever loaded, a(...) closes it.
package com.criteo.publisher;

import android.app.Activity;

public class CriteoInterstitialActivity extends Activity {
    public static int f;

    /** The SDK's close lambda: closes the interstitial screen. */
    public void a(boolean closedByUser) {
        finish();
    }
}
