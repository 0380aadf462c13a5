// Stand-in for the Smaato SDK's prebid Imp (not served): one impression of a prebid request.
package com.smaato.sdk.ub.prebid.api.model.request;

public class Imp {
    public static class Builder {
    }
}
