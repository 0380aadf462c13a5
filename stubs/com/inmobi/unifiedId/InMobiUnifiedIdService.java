// Stand-in for an internal InMobi SDK class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.inmobi.unifiedId;

public final class InMobiUnifiedIdService {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void a() {
    }
}
