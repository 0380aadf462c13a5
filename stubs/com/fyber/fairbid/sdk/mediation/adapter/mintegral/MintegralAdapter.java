// Stand-in for the Fyber FairBid SDK's MintegralAdapter (not served).
package com.fyber.fairbid.sdk.mediation.adapter.mintegral;

public class MintegralAdapter {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void a(com.fyber.fairbid.e_2 callback, com.mbridge.msdk.system.MBridgeSDKImpl sdk, java.util.Map config, MintegralAdapter adapter) {
    }
}
