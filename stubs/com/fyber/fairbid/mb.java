// Stand-in for an internal Fyber FairBid SDK class (not served): an auction result.
package com.fyber.fairbid;

public class mb {
}
