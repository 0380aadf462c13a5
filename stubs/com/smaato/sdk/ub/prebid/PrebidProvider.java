// Stand-in for the Smaato SDK's PrebidProvider (not served): no network.
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;

public class PrebidProvider {
    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }

    /** Stand-in: the result lambda hands the bid or the error to the listener. */
    public static void c(PrebidProvider provider, PrebidListener listener, b_2 result) {
        listener.onPrebidResult(result.bid, result.error);
    }
}
