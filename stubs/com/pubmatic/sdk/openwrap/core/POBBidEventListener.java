// Stand-in for the PubMatic OpenWrap SDK's POBBidEventListener (not served).
package com.pubmatic.sdk.openwrap.core;

import com.pubmatic.sdk.common.POBError;

public interface POBBidEventListener {
    void onBidReceived(POBBidEvent bidEvent, POBBid bid);

    void onBidFailed(POBBidEvent bidEvent, POBError error);
}
