// Stand-in for the HyBid SDK's ReportingTracker (not served).
package net.pubnative.lite.sdk.analytics.tracker;

public class ReportingTracker {
}
