// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class t5_2 {
    public W7_2 value;

    public static void a(t5_2 target, W7_2 value) {
        target.value = value;
    }
}
