// Stand-in for an internal Fyber FairBid SDK class: a waterfall entry listener (not served).
package com.fyber.fairbid;

public class t1_2 {
}
