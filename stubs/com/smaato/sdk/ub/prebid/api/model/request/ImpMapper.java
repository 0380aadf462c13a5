// Stand-in for the Smaato SDK's ImpMapper (not served): its impression-building lambda does nothing here.
package com.smaato.sdk.ub.prebid.api.model.request;

import com.smaato.sdk.ub.prebid.PrebidRequest;

import java.util.HashMap;

public class ImpMapper {
    public static void a(ImpMapper mapper, String label, PrebidRequest request, HashMap extras, Imp.Builder builder) {
    }
}
