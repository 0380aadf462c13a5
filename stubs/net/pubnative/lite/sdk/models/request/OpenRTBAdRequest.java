// Stand-in for the HyBid (PubNative) SDK's OpenRTBAdRequest (not served).
package net.pubnative.lite.sdk.models.request;

import net.pubnative.lite.sdk.models.AdRequest;

public class OpenRTBAdRequest extends AdRequest {
    public Device device;
}
