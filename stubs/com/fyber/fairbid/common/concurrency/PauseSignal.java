// Stand-in for the Fyber FairBid SDK's PauseSignal (not served).
package com.fyber.fairbid.common.concurrency;

public class PauseSignal {
}
