// Stand-in for the BidMachine SDK's AnalyticsConfig (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.analytics;

public class AnalyticsConfig {
}
