// Stand-in for an internal Fyber FairBid SDK class (not served): its completion lambda.
package com.fyber.fairbid;

public class gh {
    public Boolean lastResult;

    public static void a(gh target, Boolean result, Throwable throwable) {
        target.lastResult = throwable == null ? result : Boolean.FALSE;
    }
}
