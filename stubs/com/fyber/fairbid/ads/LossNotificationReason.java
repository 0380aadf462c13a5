// Stand-in for the FairBid SDK's LossNotificationReason (not served).
package com.fyber.fairbid.ads;

public enum LossNotificationReason {
    LostOnPrice,
    Other
}
