// Stand-in for an internal AppsFlyer SDK (obfuscated, absent from the served 6.12.2) class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.appsflyer.internal;

public final class AFj1sSDK {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void f() {
    }
}
