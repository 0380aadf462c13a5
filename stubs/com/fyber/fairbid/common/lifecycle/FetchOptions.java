// Stand-in for the Fyber FairBid SDK's FetchOptions: what a fetch asks for (not served).
package com.fyber.fairbid.common.lifecycle;

public class FetchOptions {
}
