// Stand-in for an internal Smaato SDK class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void a() {
    }
}
