// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class U7_2 {
    public static void a(W7_2 target, boolean flag, U7_2 source, f8_2 value) {
        target.value = value;
    }
}
