// Stand-in for an internal Fyber FairBid SDK class: adapter start details (not served).
package com.fyber.fairbid;

public class j0_2 {
}
