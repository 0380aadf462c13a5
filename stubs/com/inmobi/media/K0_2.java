// Stand-in for an internal InMobi SDK class (not served): its success lambda.
package com.inmobi.media;

public final class K0_2 {
    public static void a(J0_2 target, Object result) {
        target.result = result;
    }
}
