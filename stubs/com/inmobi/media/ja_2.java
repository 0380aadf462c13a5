// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class ja_2 {
    public ma_2 value;

    public static void a(ja_2 target, ma_2 value) {
        target.value = value;
    }
}
