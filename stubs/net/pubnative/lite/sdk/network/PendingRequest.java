// Stand-in for the HyBid SDK's PendingRequest (not served).
package net.pubnative.lite.sdk.network;

public class PendingRequest {
    public boolean sent;
}
