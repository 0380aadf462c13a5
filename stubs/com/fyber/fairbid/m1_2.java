// Stand-in for an internal Fyber FairBid SDK task-decorator factory (obfuscated, not served).
package com.fyber.fairbid;

public class m1_2 {
}
