// Stand-in for the Mintegral SDK's BidListennning (not served).
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String reason);

    void onSuccessed(BidResponsed bidResponsed);
}
