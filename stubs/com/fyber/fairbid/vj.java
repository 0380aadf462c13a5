// Stand-in for an internal Fyber FairBid SDK class (not served).
package com.fyber.fairbid;

public class vj {
}
