// Stand-in for the Fyber FairBid SDK's WaterfallAuditResult (not served).
package com.fyber.fairbid.sdk.placements;

public class WaterfallAuditResult {
}
