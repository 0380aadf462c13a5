// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public final class Y1_2 {
    /** Stand-in for an SDK-internal routine (sdkinit.SdkInitTask id 8): nothing runs without the SDK. */
    public static void a() {
    }

    public static void a(N1_2 target, A4_2 value) {
        target.value = value;
    }
}
