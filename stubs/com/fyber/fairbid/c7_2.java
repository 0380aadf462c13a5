// Stand-in for an internal Fyber FairBid SDK class (not served): its display-result lambda.
package com.fyber.fairbid;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;

public class c7_2 {
    public DisplayResult result;

    public static void a(c7_2 target, AdDisplay display, DisplayResult result, Throwable throwable) {
        target.result = result;
    }
}
