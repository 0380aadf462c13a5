// Stand-in for an internal Fyber FairBid SDK class: a fetch result (not served).
package com.fyber.fairbid;

public class ea_2 {
}
