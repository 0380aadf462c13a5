// Stand-in for the Alx (AlgoriX) SDK's AlxAdSDK (not served): no network; init succeeds locally when every id is given.
package com.alxad.api;

import android.content.Context;

public class AlxAdSDK {
    private static volatile boolean initialized;
    private static boolean debug;
    private static boolean subjectToGDPR;
    private static Boolean userConsent;

    public static void setDebug(boolean debug) {
        AlxAdSDK.debug = debug;
    }

    public static void setSubjectToGDPR(boolean subjectToGDPR) {
        AlxAdSDK.subjectToGDPR = subjectToGDPR;
    }

    public static void setUserConsent(boolean userConsent) {
        AlxAdSDK.userConsent = userConsent;
    }

    public static void init(Context context, String token, String sid, String appId, AlxSdkInitCallback callback) {
        boolean ok = context != null && token != null && !token.isEmpty() && sid != null && !sid.isEmpty()
                && appId != null && !appId.isEmpty();
        initialized = ok;
        if (callback != null) {
            callback.onInit(ok, ok ? "ok" : "missing init params");
        }
    }

    public static boolean isSDKInit() {
        return initialized;
    }
}
