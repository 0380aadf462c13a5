// Stand-in for an internal InMobi SDK class (not served): its merged result lambdas.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class Kb {
    public Object value;

    public static void a(Kb target, h1_2 value) {
        target.value = value;
    }

    public static void a(Kb target, qb value) {
        target.value = value;
    }

    public static void a(Kb target, byte[] value) {
        target.value = value;
    }

    public static void a(Kb target, AdMetaInfo value) {
        target.value = value;
    }

    public static void a(Kb target, String value) {
        target.value = value;
    }
}
