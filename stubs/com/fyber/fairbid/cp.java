// Stand-in for an internal FairBid SDK class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.fyber.fairbid;

public final class cp {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void a() {
    }
}
