// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class V6 {
    public kc value;

    public static void a(V6 target, kc value) {
        target.value = value;
    }
}
