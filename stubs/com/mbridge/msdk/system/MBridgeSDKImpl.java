// Stand-in for the Mintegral SDK's MBridgeSDKImpl (not served).
package com.mbridge.msdk.system;

public class MBridgeSDKImpl {
}
