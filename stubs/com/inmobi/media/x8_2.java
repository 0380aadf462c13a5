// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public final class x8_2 {
    public static void a(L7_2 target, O7 value) {
        target.value = value;
    }
}
