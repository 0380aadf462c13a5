// Stand-in for the InMobi SDK's InMobiSdk (not served): no network; init completes locally.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    /** Stand-in for the SDK's init lambda: initializes as init() does. */
    public static void a(android.content.Context context, SdkInitializationListener listener, String accountId, org.json.JSONObject consent) {
        init(context, accountId, consent, listener);
    }


    /** Stand-in for an SDK-internal routine (sdkinit.SdkInitTask id 14): nothing runs without the SDK. */
    public static void b() {
    }

    public enum LogLevel { NONE, ERROR, DEBUG }

    private static volatile boolean initialized;
    private static LogLevel logLevel = LogLevel.NONE;
    /** Test hook: the consent object the last init was given. */
    public static volatile JSONObject lastConsent;

    /** The init-done lambda (app.velmetro.CallbackTask id 18): an error message means init failed. */
    public static void c(SdkInitializationListener listener, String errorMessage) {
        listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
    }

    /**
     * Finishes at once on the calling thread, checking only for a context and account id; the real
     * SDK validates the account over the network and answers asynchronously.
     */
    public static void init(Context context, String accountId, JSONObject consentObject, SdkInitializationListener listener) {
        lastConsent = consentObject;
        Error error = null;
        if (context == null || accountId == null || accountId.isEmpty()) {
            error = new Error("missing context or account id");
        } else {
            initialized = true;
        }
        if (listener != null) {
            listener.onInitializationComplete(error);
        }
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
