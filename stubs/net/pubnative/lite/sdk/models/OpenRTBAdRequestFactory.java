// Stand-in for the HyBid (PubNative) SDK's OpenRTBAdRequestFactory (not served): builds the request locally from this
// device's own build and locale values, no network.
package net.pubnative.lite.sdk.models;

import android.os.Build;

import net.pubnative.lite.sdk.models.request.Device;
import net.pubnative.lite.sdk.models.request.OpenRTBAdRequest;

import java.util.Locale;

public class OpenRTBAdRequestFactory extends AdRequestFactory {
    public void createAdRequest(String appToken, String zoneId, AdSize adSize, boolean isRewarded, boolean protectedAudience, Callback callback) {
        OpenRTBAdRequest request = new OpenRTBAdRequest();
        request.appToken = appToken;
        request.zoneId = zoneId;
        Device device = new Device();
        device.setUa(System.getProperty("http.agent"));
        device.setOs("android");
        device.setOsv(Build.VERSION.RELEASE);
        device.setMake(Build.MANUFACTURER);
        device.setModel(Build.MODEL);
        device.setLanguage(Locale.getDefault().getLanguage());
        request.device = device;
        if (callback != null) {
            callback.onRequestCreated(request);
        }
    }
}
