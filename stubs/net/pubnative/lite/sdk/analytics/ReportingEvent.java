// Stand-in for the HyBid SDK's ReportingEvent (not served).
package net.pubnative.lite.sdk.analytics;

public class ReportingEvent {
}
