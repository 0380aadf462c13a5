// Stand-in for the Fyber FairBid SDK's NetworkAdapter (not served).
package com.fyber.fairbid.mediation.abstr;

public class NetworkAdapter {
}
