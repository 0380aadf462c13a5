// Stand-in for an internal Fyber FairBid SDK class (not served).
package com.fyber.fairbid;

public class d0_2 {
    public Boolean result;

    public static void a(d0_2 target, vj captured, Boolean result, Throwable throwable) {
        target.result = throwable == null ? result : Boolean.FALSE;
    }
}
