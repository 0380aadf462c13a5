// Stand-in for an internal Fyber FairBid SDK class: a waterfall task (not served).
package com.fyber.fairbid;

public class r1_2 {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(m1_2 entry, java.util.List entries, bb_2 group, r1_2 task) {
    }
}
