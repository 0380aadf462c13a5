// Stand-in for the Smaato SDK's prebid result (obfuscated b_2, not served): a bid or an error.
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;

public class b_2 {
    public final UBBid bid;
    public final UBBidRequestError error;

    public b_2(UBBid bid, UBBidRequestError error) {
        this.bid = bid;
        this.error = error;
    }
}
