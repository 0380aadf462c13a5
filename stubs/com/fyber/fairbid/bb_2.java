// Stand-in for an internal Fyber FairBid SDK class: a waterfall group (not served).
package com.fyber.fairbid;

public class bb_2 {
}
