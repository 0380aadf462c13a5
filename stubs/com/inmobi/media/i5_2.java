// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class i5_2 {
    public k0_2 value;

    public static void a(i5_2 target, k0_2 value) {
        target.value = value;
    }
}
