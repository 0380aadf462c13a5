// Stand-in for the Smaato SDK's PrebidRequest (not served).
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.ad.AdFormat;

import java.util.Set;

public class PrebidRequest {
    public final Set<AdFormat> adFormats;

    public PrebidRequest(Set<AdFormat> adFormats) {
        this.adFormats = adFormats;
    }
}
