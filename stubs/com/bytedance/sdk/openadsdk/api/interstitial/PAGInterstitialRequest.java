// Stand-in for the Pangle SDK's PAGInterstitialRequest (not served).
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
