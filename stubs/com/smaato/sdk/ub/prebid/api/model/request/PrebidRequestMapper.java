// Stand-in for the Smaato SDK's PrebidRequestMapper (not served): its request-building lambda does nothing here.
package com.smaato.sdk.ub.prebid.api.model.request;

import com.smaato.sdk.core.remoteconfig.publisher.Configuration;
import com.smaato.sdk.ub.prebid.PrebidRequest;

import java.util.HashMap;

public class PrebidRequestMapper {
    public static void a(PrebidRequestMapper mapper, Configuration configuration, PrebidRequest request, HashMap extras,
                         PrebidRequestData.Builder builder) {
    }
}
