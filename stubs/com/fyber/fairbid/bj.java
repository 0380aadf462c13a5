// Stand-in for an internal Fyber FairBid SDK class (not served): the Pangle rewarded show lambda (no ad is ever shown).
package com.fyber.fairbid;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

public final class bj {
    public static void a(PAGRewardedAd ad, Activity activity) {
    }
}
