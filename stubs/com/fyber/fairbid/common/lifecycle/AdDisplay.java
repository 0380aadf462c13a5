// Stand-in for the Fyber FairBid SDK's AdDisplay (not served).
package com.fyber.fairbid.common.lifecycle;

public class AdDisplay {
}
