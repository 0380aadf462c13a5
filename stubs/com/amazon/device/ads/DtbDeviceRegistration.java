// Stand-in for an internal Amazon APS SDK class (not served): its static routines, called by sdkinit.SdkInitTask.
package com.amazon.device.ads;

public final class DtbDeviceRegistration {
    /** Stand-in for an SDK-internal routine: nothing runs without the SDK. */
    public static void a() {
    }
}
