// Stand-in for an internal Fyber FairBid SDK class (not served).
package com.fyber.fairbid;

public class k3_2 {
    public Boolean result;

    public static void a(k3_2 target, c0_2 captured, Boolean result, Throwable throwable) {
        target.result = throwable == null ? result : Boolean.FALSE;
    }
}
