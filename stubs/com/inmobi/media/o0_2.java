// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public final class o0_2 {
    public static void a(j7 source, w0_2 target) {
        target.value = source;
    }
}
