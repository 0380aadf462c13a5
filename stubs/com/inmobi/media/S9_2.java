// Stand-in for an internal InMobi SDK class (not served).
package com.inmobi.media;

public class S9_2 {
    public String value;

    public static void a(S9_2 target, String value) {
        target.value = value;
    }
}
