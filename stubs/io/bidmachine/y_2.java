// Stand-in for the BidMachine SDK's y_2 (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine;

import android.content.Context;

import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;

public class y_2 {
    public static void b(Context context, AnalyticsConfig config, InitializeListener listener) {
    }
}
