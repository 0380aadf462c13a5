// Stand-in for an internal Fyber FairBid SDK class: a Vungle fetch target (not served).
package com.fyber.fairbid;

public class uo {
}
