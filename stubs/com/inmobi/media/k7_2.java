// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class k7_2 {
    public Object value;

    public static void a(Object value, k7_2 target) {
        target.value = value;
    }
}
