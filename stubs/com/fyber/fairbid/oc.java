// Stand-in for an internal Fyber FairBid SDK class: a banner fetch (not served).
package com.fyber.fairbid;

public class oc {
}
