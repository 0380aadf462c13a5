// Stand-in for the Smaato SDK's UBBidRequestError (not served): called members only, no network.
package com.smaato.sdk.ub;

public final class UBBidRequestError {
    public final String error;

    public UBBidRequestError(String error) {
        this.error = error;
    }
}
