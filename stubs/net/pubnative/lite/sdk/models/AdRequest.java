// Stand-in for the HyBid (PubNative) SDK's AdRequest (not served): base of an ad request.
package net.pubnative.lite.sdk.models;

public class AdRequest {
    public String zoneId;
    public String appToken;
}
