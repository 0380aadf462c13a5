// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class B6_2 {
    public static void a(H1_2 target, B6_2 value) {
        target.value = value;
    }
}
