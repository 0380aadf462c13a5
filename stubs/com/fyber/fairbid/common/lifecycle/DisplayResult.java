// Stand-in for the Fyber FairBid SDK's DisplayResult (not served).
package com.fyber.fairbid.common.lifecycle;

public class DisplayResult {
}
