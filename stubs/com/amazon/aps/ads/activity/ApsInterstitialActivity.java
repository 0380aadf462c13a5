// Stand-in for the Amazon APS SDK's ApsInterstitialActivity (not served); a(..) is its close-button lambda.
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
    public boolean useCustomClose;

    public static void a(ApsInterstitialActivity activity) {
        activity.useCustomClose = true;
    }
}
