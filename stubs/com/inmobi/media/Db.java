// Stand-in for an internal InMobi SDK class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.inmobi.media;

public final class Db {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void b() {
    }
}
