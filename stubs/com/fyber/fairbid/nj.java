// Stand-in for an internal Fyber FairBid SDK class (not served): the waterfall auditor's lambdas.
package com.fyber.fairbid;

import com.fyber.fairbid.sdk.placements.WaterfallAuditResult;

public class nj {
    public mb result;

    public static void a(nj target, mb result, Throwable throwable) {
        if (throwable == null) {
            target.result = result;
        }
    }

    public static String a(mb result) {
        return "Auction result: " + result;
    }

    public static String a(WaterfallAuditResult result) {
        return "Waterfall audit result: " + result;
    }
}
