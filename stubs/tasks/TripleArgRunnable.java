// Stand-in for the Smaato UB SDK's merged three-argument runnable (not served): kind 8 hands a prebid result to its listener.
package tasks;

import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

public final class TripleArgRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public TripleArgRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((UnifiedBidding.PrebidListener) first).onPrebidResult((UBBid) second, (UBBidRequestError) third);
    }
}
