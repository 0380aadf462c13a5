// Stand-in for the Fyber FairBid SDK's NetworkResult (not served).
package com.fyber.fairbid.mediation;

public class NetworkResult {
}
