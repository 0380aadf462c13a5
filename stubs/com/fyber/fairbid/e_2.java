// Stand-in for an internal Fyber FairBid SDK class (not served): an adapter start callback.
package com.fyber.fairbid;

public class e_2 {
    public Object adapter;
}
