// Stand-in for the HyBid SDK's PNHttpClient (not served): no network, a pending request is dropped.
package net.pubnative.lite.sdk.network;

public class PNHttpClient {
    public static void a(PendingRequest request) {
        request.sent = false;
    }
}
