// Stand-in for the Smaato SDK's PrebidRequestData (not served): the body of a prebid request.
package com.smaato.sdk.ub.prebid.api.model.request;

public class PrebidRequestData {
    public static class Builder {
    }
}
