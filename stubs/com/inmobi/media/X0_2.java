// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public final class X0_2 {
    public static void b(k_2 target, String value) {
        target.value = value;
    }
}
