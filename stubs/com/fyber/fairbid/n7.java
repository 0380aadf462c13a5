// Stand-in for an internal Fyber FairBid SDK reward/user data holder (obfuscated, not served).
package com.fyber.fairbid;

public class n7 {
}
