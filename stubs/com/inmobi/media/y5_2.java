// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class y5_2 {
    public J1_2 value;

    public static void a(y5_2 target, J1_2 value) {
        target.value = value;
    }
}
