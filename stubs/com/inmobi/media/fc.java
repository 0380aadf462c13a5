// Stand-in for an internal InMobi SDK class: a request runner (not served).
package com.inmobi.media;

public class fc {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void b(h_2 owner, com.inmobi.commons.core.configs.AdConfig config, gc params, A4_2 handler) {
    }
}
