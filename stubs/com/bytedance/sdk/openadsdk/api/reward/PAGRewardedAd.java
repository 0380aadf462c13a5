// Stand-in for the Pangle SDK's PAGRewardedAd (not served): no fill.
package com.bytedance.sdk.openadsdk.api.reward;

/**
 * Has no loadAd, unlike Pangle's class.
 */
public class PAGRewardedAd {
}
