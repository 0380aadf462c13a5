// Stand-in for an internal Fyber FairBid SDK class: a waterfall runner (not served).
package com.fyber.fairbid;

public class m6_2 {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(java.util.List entries, bb_2 group, m1_2 entry, t1_2 listener) {
    }
}
