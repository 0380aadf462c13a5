// Stand-in for the Amazon APS SDK's SDKUtilities (not served).
package com.amazon.device.ads;

public class SDKUtilities {
    public static String getPricePoint(DTBAdResponse response) {
        return response != null ? response.getDefaultPricePoints() : null;
    }

    public static String getBidInfo(DTBAdResponse response) {
        return response != null ? response.getBidInfo() : null;
    }
}
