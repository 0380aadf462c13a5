// Stand-in for the Fyber FairBid SDK's ProgrammaticNetworkInfo (not served).
package com.fyber.fairbid.mediation.pmn;

public class ProgrammaticNetworkInfo {
}
