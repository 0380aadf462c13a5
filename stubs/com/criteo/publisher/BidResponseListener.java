// Stand-in for the Criteo SDK's BidResponseListener (not served).
package com.criteo.publisher;

public interface BidResponseListener {
    void onResponse(Bid bid);
}
