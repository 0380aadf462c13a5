// Stand-in for an internal InMobi SDK class: a config fetcher (not served).
package com.inmobi.media;

public class m7 {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(String url, m7 fetcher, org.json.JSONObject json, String extra) {
    }
}
