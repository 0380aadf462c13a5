// Stand-in for the Amazon APS SDK's ApsAdViewWebBridge (not served).
package com.amazon.aps.ads.util.adview;

public class ApsAdViewWebBridge {
    public String lastMessage;

    public static void a(ApsAdViewWebBridge bridge, String message) {
        bridge.lastMessage = message;
    }
}
