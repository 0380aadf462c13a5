// Stand-in for the Mintegral SDK's BidResponsed (not served): the price and token of one bid; notices are only recorded.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private final String price;
    private final String bidToken;
    private boolean winNoticeSent;
    private BidLossCode lossCode;

    public BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    /**
     * Only sets a flag here; the real SDK reports the win to its servers.
     */
    public void sendWinNotice(Context context) {
        winNoticeSent = true;
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        lossCode = code;
    }

    public boolean isWinNoticeSent() {
        return winNoticeSent;
    }

    public BidLossCode getLossCode() {
        return lossCode;
    }
}
