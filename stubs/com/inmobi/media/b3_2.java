// Stand-in for an internal InMobi SDK class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.inmobi.media;

public final class b3_2 {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void K() {
    }

    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void M() {
    }

    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void O() {
    }

    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void I() {
    }
}
