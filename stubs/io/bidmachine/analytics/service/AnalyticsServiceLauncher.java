// Stand-in for the BidMachine SDK's analytics service launcher (not served): starts the controller the supplier gives.
package io.bidmachine.analytics.service;

import android.content.Context;

import io.bidmachine.analytics.utils.Supplier;

public class AnalyticsServiceLauncher {
    public static void launch(Supplier supplier, Context context) {
        Object controller = supplier.get();
        if (controller instanceof AnalyticsServiceController) {
            AnalyticsServiceController.start((AnalyticsServiceController) controller, context);
        }
    }
}
