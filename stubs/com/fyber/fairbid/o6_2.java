// Stand-in for an internal Fyber FairBid SDK profile reporter (obfuscated, not served): no network; it keeps the last profile it was given.
package com.fyber.fairbid;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONObject;

public final class o6_2 {
    public static JSONObject lastProfile;
    public static int lastAttempt;

    private o6_2() {
    }

    public static void a(ScheduledThreadPoolExecutor executor, JSONObject profile, n7 data, int attempt) {
        lastProfile = profile;
        lastAttempt = attempt;
    }
}
