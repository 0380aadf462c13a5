// Stand-in for the Smaato SDK's prebid Native request model (not served).
package com.smaato.sdk.ub.prebid.api.model.request;

import java.util.Set;

public class Native {
    public static class Builder {
        public Set<Integer> api;
        public String version;
        public String request;
    }
}
