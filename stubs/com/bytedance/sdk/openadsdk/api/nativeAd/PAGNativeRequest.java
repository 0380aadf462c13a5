// Stand-in for the Pangle SDK's PAGNativeRequest (not served).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
