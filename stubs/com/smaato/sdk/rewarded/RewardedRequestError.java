// Stand-in for the Smaato SDK's RewardedRequestError (not served).
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
}
