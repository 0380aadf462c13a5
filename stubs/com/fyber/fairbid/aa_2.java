// Stand-in for an internal Fyber FairBid SDK class (not served): its show lambda.
package com.fyber.fairbid;

import android.app.Activity;

public class aa_2 {
    public Activity activity;

    public static void a(aa_2 target, Activity activity) {
        target.activity = activity;
    }
}
