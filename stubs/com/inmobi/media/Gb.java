// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class Gb {
    public Object value;

    public static void a(Gb target, Object value) {
        target.value = value;
    }
}
