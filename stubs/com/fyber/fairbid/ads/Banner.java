// Stand-in for the FairBid SDK's Banner (not served): records loss notifications only.
package com.fyber.fairbid.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Banner {
    private static final Map<String, LossNotificationReason> losses = new ConcurrentHashMap<>();

    public static void notifyLoss(String placementId, LossNotificationReason reason) {
        losses.put(placementId, reason);
    }

    public static LossNotificationReason getLastLoss(String placementId) {
        return losses.get(placementId);
    }
}
