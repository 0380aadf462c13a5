// Stand-in for the BidMachine SDK's analytics service controller (not served): no network; start only records the context.
package io.bidmachine.analytics.service;

import android.content.Context;

public class AnalyticsServiceController {
    private volatile Context context;

    public boolean isStarted() {
        return context != null;
    }

    /** The SDK's static start lambda. */
    public static void start(AnalyticsServiceController controller, Context context) {
        controller.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
